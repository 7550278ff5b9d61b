/*
 * Holds the stack frame index and the regex for trailing "$1$2"-style suffixes that AppLogger uses
 * to derive tags.
 */
package app.player.util;

import java.util.regex.Pattern;

public final class LogConstants
{

    public static final Pattern anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$");

    public static final int getCall_stack_index()
    {
        return 5;
    }

}
