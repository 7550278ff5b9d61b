package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URLConnection hook (a monitoring service, not to be had
 * here): the connection is handed back as it is, unmeasured.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
