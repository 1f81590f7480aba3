package c.a.b.k;

// Stand-in for JSpeedTest's SpeedTestError.
public enum c_2 {
    INVALID_HTTP_RESPONSE, SOCKET_ERROR, SOCKET_TIMEOUT, CONNECTION_ERROR, MALFORMED_URI, UNSUPPORTED_PROTOCOL
}
