/*
 * Formats log text as "tag: message" and offers a static shortcut into AppLogger's debug logging.
 */
package app.player.util;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public class LogFormatter
{

    public LogFormatter()
    {
    }

    public static String format(String s, String s1, Object... aobj)
    {
        try
        {
            // Formatting runs only when arguments are given, so a message containing % with no
            // arguments passes through unchanged.
            if(aobj != null && aobj.length != 0)
            {
                s1 = String.format(Locale.US, s1, aobj);
            }
        }
        catch(IllegalFormatException illegalformatexception)
        {
            Log.e("WelviLinPlayer", format("Log", "IllegalFormatException: formatString='%s' numArgs=%d", s1, Integer.valueOf(aobj.length)), illegalformatexception);
            // On a bad pattern the raw pattern is kept with a note appended, so format("A", "%d",
            // "x") still returns text instead of throwing.
            s1 = s1 + " (An error occurred while formatting the message.)";
        }
        // For example, format("Net", "n=%d", 3) returns "Net: n=3".
        return String.format(Locale.US, "%s: %s", new Object[] {
            s, s1
        });
    }

    /** A debug line under the tag (the local database's transactions log through it). */
    public static void log(String tag, String message)
    {
        AppLogger.log(tag, message, false);
    }
}
