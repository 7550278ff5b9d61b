/*
 * Rx consumer that casts each item to Throwable and prints its stack trace, whatever its index.
 */
package fm.welvilin.live.ui.room.listener

import io.reactivex.functions.Consumer

class StackTraceLogger<T>(index: Int) : Consumer<T> {

    companion object {
        /**
         * These are three shared instances for indexes 0, 1 and 2, typed as Any.
         */
        val CASE_0 = StackTraceLogger<Any>(0)
        val CASE_1 = StackTraceLogger<Any>(1)
        val CASE_2 = StackTraceLogger<Any>(2)
    }

    private val index: Int = index


    /**
     * Every branch yields Unit after printing. Any index other than 0 to 2 throws
     * NullPointerException.
     */
    override fun accept(t: T) = when (index) {
        0 -> {
            (t as Throwable).printStackTrace()
            Unit
        }
        1 -> {
            (t as Throwable).printStackTrace()
            Unit
        }
        2 -> {
            (t as Throwable).printStackTrace()
        }
        else -> throw NullPointerException()
    }


}
