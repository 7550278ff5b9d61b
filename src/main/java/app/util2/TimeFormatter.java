package app.util2;

import java.util.Locale;

/**
 * Formats play positions and durations as clock text, and reads such text back.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Always with hours: 3723000 gives "01:02:03". */
    public static String format(long millis) {
        long seconds = Math.max(millis, 0L) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }

    /** "MM:SS" below an hour, "H:MM:SS" from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0L) / 1000L;
        if (seconds < 3600L) {
            return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }

    /** As {@link #formatDuration(long)}, for a value in seconds when inSeconds is set. */
    public static String formatDuration(long value, boolean inSeconds) {
        return formatDuration(inSeconds ? value * 1000L : value);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatTime(long value, boolean inSeconds) {
        return formatDuration(value, inSeconds);
    }

    public static String formatElapsed(long millis) {
        return formatDuration(millis);
    }

    /** Reads "S", "M:SS" or "H:MM:SS" into milliseconds; text that is not such a time gives 0. */
    public static long parseTime(String time) {
        if (time == null) {
            return 0L;
        }
        long seconds = 0L;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60L + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0L;
        }
        return seconds * 1000L;
    }

    public static long toMillis(String time) {
        return parseTime(time);
    }
}
