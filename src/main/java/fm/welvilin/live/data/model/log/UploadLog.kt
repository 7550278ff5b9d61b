/*
 * Logs messages at four levels: every public overload funnels into log, which takes the given tag
 * or derives one from the caller's class name. Only ERROR messages are printed to logcat, with a
 * stack trace when a throwable is passed. Each call, at any level, is also appended to
 * uploadJournal unless persistable is false. Journal lines are written only once uploadJournal has
 * been assigned; earlier calls go to logcat alone.
 */
package fm.welvilin.live.data.model.log

import android.util.Log

object UploadLog {

    /** The caller's frame: above getTag, log and the public method. */
    private const val CALL_STACK_INDEX = 3

    /** An anonymous class's "$1" suffixes, dropped from the tag. */
    private val ANONYMOUS_CLASS = java.util.regex.Pattern.compile("(\\$\\d+)+$")

    /**
     * Shared by every caller; while it is null, writeJournal does nothing.
     */
    var uploadJournal: UploadJournal? = null

    // Derives a tag from the calling class when none is given
    private fun getTag(): String {
        val stackTrace = Throwable().stackTrace
        // Throws IllegalStateException when the stack has fewer than four frames, rather than
        // indexing out of bounds.
        check(stackTrace.size > CALL_STACK_INDEX) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
        return createStackElementTag(stackTrace[CALL_STACK_INDEX])
    }

    // Simple class name without anonymous class suffixes
    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            // For "com.a.Foo$1$2" the trailing "$1$2" is removed, giving "com.a.Foo"; a named
            // nested class such as "Outer$Inner" is kept, since the pattern matches only digits.
            tag = m.replaceAll("")
        }
        // "com.a.Foo" becomes "Foo"; with no dot, lastIndexOf gives -1, so the whole name is kept.
        return tag.substring(tag.lastIndexOf('.') + 1)
    }

    private fun isLoggable(priority: Int): Boolean {
        // VERBOSE is the lowest Android priority, so DEBUG, INFO, WARN and ERROR all pass.
        return priority >= Log.VERBOSE
    }

    private fun checkTag(tag: String): Boolean {
        return true
    }

    private fun log(priority: Int, tag: String?, message: String, t: Throwable? = null, persistable: Boolean = true) {
        if (!isLoggable(priority)) {
            return
        }

        // The stack walk runs only for overloads that take no tag.
        val safeTag = tag ?: getTag()

        if (!checkTag(safeTag)) {
            return
        }

        // Only errors are printed to logcat
        if (t == null) {
            // With no throwable, DEBUG, INFO and WARN print nothing here, but they can still reach
            // the journal below.
            when (priority) {
                Log.ERROR -> {
                    Log.e(safeTag, message)
                }
            }
        } else {

            when (priority) {
                Log.ERROR -> {
                    Log.e(safeTag, message, t)
                }
            }
        }

        // This does not depend on priority, so DEBUG lines are journaled too.
        if (persistable) {
            writeJournal(safeTag, message, t)
        }
    }

    private fun writeJournal(tag: String, message: String, throwable: Throwable? = null) {
        // A call with tag "Foo" and message "hi" yields "[Foo]: hi " followed by the throwable's
        // stack trace text.
        uploadJournal?.writeJournal("[$tag]: $message ${Log.getStackTraceString(throwable)}")
    }

    /**
     * In every level, the overloads that start with a tag use it, and those that start with a
     * message or throwable pass null, so the tag is derived.
     */
    fun d(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.DEBUG, tag, message, throwable, persistable)
    }

    fun d(tag: String, message: String, persistable: Boolean = true) {
        log(Log.DEBUG, tag, message, persistable = persistable)
    }

    fun d(message: String, persistable: Boolean = true) {
        log(Log.DEBUG, null, message = message, persistable = persistable)
    }

    fun d(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.DEBUG, null, message = message, t = throwable, persistable = persistable)
    }

    fun i(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.INFO, tag, message, throwable, persistable)
    }

    fun i(tag: String, message: String, persistable: Boolean = true) {
        log(Log.INFO, tag, message, persistable = persistable)
    }

    fun i(message: String, persistable: Boolean = true) {
        log(Log.INFO, null, message = message, persistable = persistable)
    }

    fun i(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.INFO, null, message = message, t = throwable, persistable = persistable)
    }

    fun w(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.WARN, tag, message, throwable, persistable)
    }

    fun w(tag: String, message: String, persistable: Boolean = true) {
        log(Log.WARN, tag, message, persistable = persistable)
    }

    fun w(message: String, persistable: Boolean = true) {
        log(Log.WARN, null, message = message, persistable = persistable)
    }

    fun w(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.WARN, null, message = message, t = throwable, persistable = persistable)
    }

    /**
     * The e overloads are the only ones whose output reaches logcat.
     */
    fun e(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.ERROR, tag, message, throwable, persistable)
    }

    fun e(tag: String, message: String, persistable: Boolean = true) {
        log(Log.ERROR, tag, message, persistable = persistable)
    }

    fun e(message: String, persistable: Boolean = true) {
        log(Log.ERROR, null, message = message, persistable = persistable)
    }

    fun e(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.ERROR, null, message = message, t = throwable, persistable = persistable)
    }

}
