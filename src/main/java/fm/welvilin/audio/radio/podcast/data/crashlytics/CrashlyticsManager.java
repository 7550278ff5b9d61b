package fm.welvilin.audio.radio.podcast.data.crashlytics;

/**
 * The throttle of the app's own crash reports: a caller reports a caught error only when more
 * than reportInterval milliseconds have passed since lastReportTime, then sets lastReportTime.
 */
public final class CrashlyticsManager {
    public static long lastReportTime;
    public static long reportInterval = 10 * 60 * 1000L;

    private CrashlyticsManager() {
    }

    /** A caught error reported with the event that met it. */
    public static class WelvilinCustomException extends Exception {
        public WelvilinCustomException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
