package app.live.log;

import java.util.regex.Pattern;

public final class LogConstants {

    /** Matches anonymous class suffixes such as "$1" at the end of a class name. */
    public static final Pattern CLASS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    /** Index of the caller's frame in a synthetic stack trace. */
    public static final int getCallStackIndex() {
        // Counted from log() itself; adding or removing a wrapper between caller and log() changes
        // which class names the tag.
        return 5;
    }
}
