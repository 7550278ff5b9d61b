package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (a crash-report service, not to be had here): the members the
 * app calls. Breadcrumbs, exceptions and keys go to the device log instead of the service.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    private boolean collectionEnabled = true;

    /** Whether reports are collected; with collection off, log, recordException and keys are dropped. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (!collectionEnabled) {
            return;
        }
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        if (!collectionEnabled) {
            return;
        }
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        if (!collectionEnabled) {
            return;
        }
        Log.i(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setUserId(String identifier) {
        if (!collectionEnabled) {
            return;
        }
        Log.i(TAG, "user=" + identifier);
    }
}
