/*
 * Logging front end that sends messages to Timber and copies info, warning and error messages into
 * an optional journal. A shared instance backs the static shortcuts. The journal is a static,
 * settable field; while it is null, only Timber receives messages. Methods without a tag derive
 * one from the calling class through the stack trace, so they depend on a fixed call depth. Every
 * priority from 2 upward passes isLoggable, so all levels used here are logged.
 */
package download.rx;

import app.cache3.JournalManager;


import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    /**
     * While this is null, journal writes are skipped.
     */
    public static JournalManager journal;

    // Simple name of the calling class, without anonymous class suffixes
    public final String callerTag() {
        // Element 0 is callerTag itself and element 1 is the logging method that called it, so
        // index 5 picks the frame four calls above that method. The resulting tag depends on the
        // exact call depth.
        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        if (stackTrace.length <= LoggerConstants.getCallStackIndex()) {
            // Thrown when the trace has fewer than six frames.
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
        } else {
            StackTraceElement element = stackTrace[LoggerConstants.getCallStackIndex()];
            Intrinsics.checkExpressionValueIsNotNull(element, "stackTrace[CALL_STACK_INDEX]");
            String className = element.getClassName();
            // The pattern strips trailing $digits groups, so com.app.Foo$1$2 becomes com.app.Foo,
            // and the package is then cut at the last dot, giving Foo. A named inner class keeps
            // its suffix, as in Outer$Inner.
            Matcher matcher = LoggerConstants.ANONYMOUS_CLASS_PATTERN.matcher(className);
            String tag = className;
            if (matcher.find()) {
                tag = matcher.replaceAll("");
            }

            Intrinsics.checkExpressionValueIsNotNull(tag, "tag");
            String simpleName = tag.substring(tag.lastIndexOf('.') + 1);
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "(this as java.lang.String).substring(startIndex)");
            return simpleName;
        }
    }

    // Only info and higher priorities go to the journal
    public final void appendToJournal(int priority, String tag, String message, Throwable throwable) {
        // Android priorities are 3 debug, 4 info, 5 warn and 6 error, so debug calls reach Timber
        // but never the journal.
        if (priority >= 4) {
            JournalManager localDownloadJournal = journal;
            if (localDownloadJournal != null) {
                Throwable journalThrowable = throwable;
                String throwableMessage = journalThrowable != null ? journalThrowable.getMessage() : null;
                // The line format is [tag]: message, then a space, then the throwable's message or
                // an empty string. For example, tag Net, message failed and throwable message
                // timeout give [Net]: failed timeout.
                localDownloadJournal.writeJournal('[' + tag + "]: " + message + ' ' + (throwableMessage != null ? throwableMessage : ""));
            }
        }

    }

    /**
     * Needs an explicit tag; the priority 3 it passes to appendToJournal is dropped there.
     */
    public final void debug(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (this.isLoggable(3)) {
            timber.log.Timber.tag(tag).d(message);
            this.appendToJournal(3, tag, message, (Throwable) null);
        }

    }

    public final void info(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (this.isLoggable(4)) {
            // callerTag must be called directly from this method so that its fixed stack index
            // lines up.
            String tagVar = this.callerTag();
            timber.log.Timber.tag(tagVar).i(message);
            this.appendToJournal(4, tagVar, message, (Throwable) null);
        }

    }

    public final void infoTagged(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (isLoggable(4)) {
            timber.log.Timber.tag(tag).i(message);
            this.appendToJournal(4, tag, message, (Throwable) null);
        }

    }

    public final boolean isLoggable(int priority) {
        boolean loggable;
        // Values below 2 are rejected; every level used in this class is 3 or higher, so the check
        // always passes here.
        if (priority >= 2) {
            loggable = true;
        } else {
            loggable = false;
        }

        return loggable;
    }

    public final void warn(String tag, String message, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Unlike warnTagged, this method rejects a null throwable.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (this.isLoggable(5)) {
            timber.log.Timber.tag(tag).w(throwable, message);
            appendToJournal(5, tag, message, throwable);
        }

    }

    public final void warnTagged(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (isLoggable(5)) {
            timber.log.Timber.tag(tag).w(message);
            this.appendToJournal(5, tag, message, (Throwable) null);
        }

    }

    /**
     * No null checks run here, unlike the other tagged methods; the arguments go to Timber as
     * given.
     */
    public final void errorTagged(String tag, String message, Throwable throwable) {
        if (isLoggable(6)) {
            timber.log.Timber.tag(tag).e(throwable, message);
            appendToJournal(6, tag, message, throwable);
        }
    }

    /**
     * The static shortcuts delegate to the shared instance. They take an explicit tag, so no stack
     * lookup is involved.
     */
    public static void e(String tag, String message, Throwable throwable) {
        instance.errorTagged(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        instance.warnTagged(tag, message);
    }

    public static void i(String tag, String message) {
        instance.infoTagged(tag, message);
    }

    /** The names the Kotlin download code and services call: d = debug, debugTagged = debug, ti/wt = info/warn tagged. */
    public final void d(String tag, String message) {
        debug(tag, message);
    }

    public final void debugTagged(String tag, String message) {
        debug(tag, message);
    }

    public final void warnWithThrowable(String tag, String message, Throwable throwable) {
        warn(tag, message, throwable);
    }

    /** Logs under the caller's class name, as info does (callerTag is called here, at info's depth). */
    public final void log(String message) {
        if (this.isLoggable(4)) {
            String tagVar = this.callerTag();
            timber.log.Timber.tag(tagVar).i(message);
            this.appendToJournal(4, tagVar, message, (Throwable) null);
        }
    }

    /**
     * ti and wt behave exactly like i and w.
     */
    public static void ti(String tag, String message) {
        instance.infoTagged(tag, message);
    }

    public static void wt(String tag, String message) {
        instance.warnTagged(tag, message);
    }

    /** Debug under the caller's class name (callerTag is called here, at info's depth). */
    public final void debug(String message) {
        if (this.isLoggable(3)) {
            String tagVar = this.callerTag();
            timber.log.Timber.tag(tagVar).d(message);
            this.appendToJournal(3, tagVar, message, (Throwable) null);
        }
    }

    /** Warning under the caller's class name (callerTag is called here, at info's depth). */
    public final void warn(String message) {
        if (this.isLoggable(5)) {
            String tagVar = this.callerTag();
            timber.log.Timber.tag(tagVar).w(message);
            this.appendToJournal(5, tagVar, message, (Throwable) null);
        }
    }
}
