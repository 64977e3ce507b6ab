package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring, which isn't served here: instrument hands the
 * connection back unchanged, so requests run as they would without monitoring.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
