package c.a.b;

// Stand-in for JSpeedTest's SpeedTestReport: a is the rate in bytes per second, b the bytes moved.
public class f {
    public float a;
    public long b;

    public f(float rate, long bytes) {
        this.a = rate;
        this.b = bytes;
    }
}
