/*
 * Routes all log output through one log(priority, tag, message, throwable, journal) method that
 * writes to Timber. When the journal flag is set and a PlaybackJournal listener is installed, it
 * also sends "message throwableMessage" to that journal. A null tag is replaced by the simple name
 * of a class read from a fixed stack frame. The static $default methods mimic Kotlin default
 * arguments: a set mask bit means the journal flag falls back to true.
 */
package app.player.util;

import java.util.regex.Matcher;

import app.player.journal.PlaybackJournal;

import timber.log.Timber;

public final class AppLogger
{

    public static final AppLogger INSTANCE = new AppLogger();
    /**
     * A second name for the same singleton object.
     */
    public static final AppLogger instance = INSTANCE;
    /**
     * While this is null, journal copies are dropped and only Timber receives the line.
     */
    public static PlaybackJournal listener;

    public static void debugWithThrowable$default(AppLogger applogger, String s, String s1, Throwable throwable, boolean flag, int i)
    {
        boolean flag1;
        // Mask bit 8 stands for the fourth parameter. EndRecordErrorLogger passes false with mask
        // 8, so the line is journaled anyway.
        if((i & 8) != 0)
            flag1 = true;
        else
            flag1 = flag;
        applogger.log(3, s, s1, throwable, flag1);
    }

    public static void debugAutoTag$default(AppLogger applogger, String s, boolean flag, int i)
    {
        boolean flag1;
        // Mask bit 2 stands for the flag here, and the null tag makes log derive one from the
        // stack.
        if((i & 2) != 0)
            flag1 = true;
        else
            flag1 = flag;
        applogger.log(3, null, s, null, flag1);
    }

    public static void warnWithThrowable$default(AppLogger applogger, String s, String s1, Throwable throwable, boolean flag, int i)
    {
        boolean flag1;
        if((i & 8) != 0)
            flag1 = true;
        else
            flag1 = flag;
        applogger.log(5, s, s1, throwable, flag1);
    }

    public final void log(int i, String s, String s1, Throwable throwable, boolean flag)
    {
        // Priorities follow android.util.Log: 2 verbose, 3 debug, 4 info, 5 warn, 6 error.
        // Anything below 2 is discarded.
        if(i < 2)
            return;
        String s2 = "";
        if(s == null)
        {
            // Derive the tag from the calling class name
            StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
            int length = stackTrace.length;
            LogConstants.getCall_stack_index();
            if(length <= 5)
                throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
            // Frame five is taken as the caller, so the derived tag depends on how many logger
            // frames sit above the real caller.
            StackTraceElement element = stackTrace[5];
            String className = element.getClassName();
            Matcher matcher = LogConstants.anonymousSuffixPattern.matcher(className);
            // Trailing anonymous-class suffixes and the package are cut away, so "app.x.Foo$1$2"
            // becomes the tag "Foo".
            if(matcher.find())
                className = matcher.replaceAll("");
            s = className.substring(className.lastIndexOf('.') + 1);
        }
        Timber.tag(s).log(i, throwable, s1, new Object[0]);
        if(flag)
        {
            PlaybackJournal journal = listener;
            if(journal != null)
            {
                // A space is always appended, so a message "done" with no throwable is journaled
                // as "done " with an empty tail.
                StringBuilder builder = (new StringBuilder()).append(s1).append(' ');
                if(throwable != null)
                {
                    String message = throwable.getMessage();
                    if(message != null)
                        s2 = message;
                }
                journal.logFormatted(s, builder.append(s2).toString());
            }
        }
    }

    public final void debugWithThrowable(String s, String s1, Throwable throwable)
    {
        log(3, s, s1, throwable, true);
    }

    public final void debug(String s, String s1, boolean flag)
    {
        log(3, s, s1, null, flag);
    }

    public final void error(String s, String s1, boolean flag)
    {
        log(6, s, s1, null, flag);
    }

    public final void info(String s, String s1, boolean flag)
    {
        log(4, s, s1, null, flag);
    }

    public final void warn(String s, String s1, boolean flag)
    {
        log(5, s, s1, null, flag);
    }

    public final void warnWithThrowable(String s, String s1, Throwable throwable)
    {
        log(5, s, s1, throwable, true);
    }

    /** A debug line under the caller's class name, also written to the journal. */
    public final void log(String s)
    {
        log(3, null, s, null, true);
    }

    /** The static form callers use: a debug line under the given tag (journal = also written to the journal). */
    public static void log(String tag, String msg, boolean journal)
    {
        INSTANCE.debug(tag, msg, journal);
    }

}
