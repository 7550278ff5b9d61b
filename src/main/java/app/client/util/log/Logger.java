package app.client.util.log;

import timber.log.Timber;

/** Debug log lines under a tag. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Timber.tag(tag).d(message);
    }
}
