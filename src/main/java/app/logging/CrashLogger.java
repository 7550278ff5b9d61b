package app.logging;

import timber.log.Timber;

/** Logs a failure (AudioRecordPlayActivity's failed start) as an error through Timber. */
public final class CrashLogger {
    private CrashLogger() {
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }
}
