/*
 * Routes log calls to logcat and to an optional journal. Each public level method forwards to log
 * with its Log priority. When no tag is passed, the tag is the caller's class name, read from a
 * synthetic stack trace. log sends only errors to logcat, then formats a journal line when
 * persistable is true and meditationJournal is set.
 */
package fm.welvilin.meditation.utils

import android.util.Log
import fm.welvilin.meditation.utils.MeditationLogKt.ANONYMOUS_CLASS
import fm.welvilin.meditation.utils.MeditationLogKt.CALL_STACK_INDEX

object MeditationLog {

    /**
     * Journal lines are dropped silently while this is null, so it must be assigned before logging
     * anything worth keeping; being on a singleton, it is shared process-wide.
     */
    var meditationJournal: MeditationJournal? = null

    private fun checkTag(tag: String) : Boolean {
        return true
    }

    private fun isLoggable(priority: Int): Boolean {
        return priority >= Log.VERBOSE
    }

    /**
     * Any match of ANONYMOUS_CLASS is removed before the package is cut off, so a class name
     * "a.b.Player" yields "Player", and a name with no dot is kept whole because lastIndexOf
     * returns -1 and the substring starts at 0.
     */
    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        return tag.substring(tag.lastIndexOf('.') + 1)
    }

    /**
     * Each of the four levels has four overloads; the message-only and throwable-first forms pass
     * a null tag so the tag comes from the call stack, and persistable defaults to true so
     * journaling is opt-out.
     */
    fun e(message: String, persistable: Boolean = true) {
        log(Log.ERROR, null, message, null, persistable)
    }

    fun e(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.ERROR, null, message, throwable, persistable)
    }

    fun e(tag: String, message: String, persistable: Boolean = true) {
        log(Log.ERROR, tag, message, null, persistable)
    }

    fun e(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.ERROR, tag, message, throwable, persistable)
    }

    fun i(message: String, persistable: Boolean = true) {
        log(Log.INFO, null, message, null, persistable)
    }

    fun i(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.INFO, null, message, throwable, persistable)
    }

    fun i(tag: String, message: String, persistable: Boolean = true) {
        log(Log.INFO, tag, message, null, persistable)
    }

    fun i(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.INFO, tag, message, throwable, persistable)
    }

    fun d(message: String, persistable: Boolean = true) {
        log(Log.DEBUG, null, message, null, persistable)
    }

    fun d(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.DEBUG, null, message, throwable, persistable)
    }

    fun d(tag: String, message: String, persistable: Boolean = true) {
        log(Log.DEBUG, tag, message, null, persistable)
    }

    fun d(tag: String, message: String, throwable: Throwable?, persistable: Boolean = true) {
        log(Log.DEBUG, tag, message, throwable, persistable)
    }

    fun w(message: String, persistable: Boolean = true) {
        log(Log.WARN, null, message, null, persistable)
    }

    fun w(throwable: Throwable, message: String, persistable: Boolean = true) {
        log(Log.WARN, null, message, throwable, persistable)
    }

    fun w(tag: String, message: String, persistable: Boolean = true) {
        log(Log.WARN, tag, message, null, persistable)
    }

    fun w(tag: String, message: String, throwable: Throwable, persistable: Boolean = true) {
        log(Log.WARN, tag, message, throwable, persistable)
    }

    private fun getTag(): String {
        // The tag is read from the fixed depth CALL_STACK_INDEX in a stack captured here, so
        // adding or removing a call layer between the public method and this one changes which
        // frame names the tag.
        val stackTrace = Throwable().stackTrace
        if (stackTrace.size <= CALL_STACK_INDEX) {
            throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
        }
        return createStackElementTag(stackTrace[CALL_STACK_INDEX])
    }

    // Only errors reach logcat; any level may still be written to the journal.
    private fun log(priority: Int, tag: String?, message: String, throwable: Throwable? = null, persistable: Boolean = true) {
            // The first two branches return from log itself, so a filtered call skips the journal
            // too; the other branches yield Unit and fall through to also.
            when {
                !isLoggable(priority) -> return

                !checkTag(tag ?: getTag()) -> return

                throwable == null ->
                    when (priority) {
                        Log.ERROR -> Log.e(tag ?: getTag(), message)
                        else -> Unit
                    }

                else ->
                    when (priority) {
                        Log.ERROR -> Log.e(tag ?: getTag(), message, throwable)
                        else -> Unit
                    }
            }.also {
                if (persistable) {
                    // getTag runs again here, but also is inline, so the call sits at the same
                    // depth inside log and resolves to the same frame as the earlier lookups.
                    writeJournal(tag ?: getTag(), message, throwable)
                }
            }
    }

    private fun writeJournal(tag: String, message: String, throwable: Throwable? = null) {
        // With no throwable the text ends in a space, e.g. tag "Player" and message "start" give
        // "[Player]: start "; only a throwable's message is written, not its stack trace.
        meditationJournal?.writeJournal("[$tag]: $message ${throwable?.message ?: ""}")
    }


}
