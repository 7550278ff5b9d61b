/*
 * Constants for caller-tag lookup: stack index 5, and a pattern matching one or more trailing
 * groups of $ followed by digits, such as $1$2 in Foo$1$2.
 */
package download.rx;

import java.util.regex.Pattern;

public final class LoggerConstants {
    public static final Pattern ANONYMOUS_CLASS_PATTERN;

    public static final int getCallStackIndex() {
        return 5;
    }

    static {
        Pattern pattern = Pattern.compile("(\\$\\d+)+$");
        ANONYMOUS_CLASS_PATTERN = pattern;
    }
}
