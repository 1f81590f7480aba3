/*
 * start is synchronized and null-checks the shared field, so one server serves the whole JVM
 * however many tests call it, while the proxy properties are set again on every call.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import standin.StandInServer;

/**
 * Starts the stand-in server once per test JVM and points the app's plain-HTTP requests at it
 * through the JVM's standard proxy properties.
 */
final class StandIn {
    static StandInServer server;

    static synchronized void start() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
}
