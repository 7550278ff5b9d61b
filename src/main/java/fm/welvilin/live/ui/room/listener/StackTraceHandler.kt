/*
 * Rx consumer that prints the stack trace of each item, cast to Throwable. Every index does the
 * same work.
 */
package fm.welvilin.live.ui.room.listener

import io.reactivex.functions.Consumer

class StackTraceHandler<T>(index: Int) : Consumer<T> {

    /**
     * There is one shared instance for each accepted index, 0 through 4, typed as Any so each can
     * serve streams of any item type.
     */
    companion object {
        val CASE_0 = StackTraceHandler<Any>(0)
        val CASE_1 = StackTraceHandler<Any>(1)
        val CASE_2 = StackTraceHandler<Any>(2)
        val CASE_3 = StackTraceHandler<Any>(3)
        val CASE_4 = StackTraceHandler<Any>(4)
    }

    private val index: Int = index


    /**
     * Each branch evaluates to Unit, which the expression body returns. Indexes outside 0 to 4
     * throw NullPointerException, and a non-Throwable item fails the cast.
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
            Unit
        }
        3 -> {
            (t as Throwable).printStackTrace()
            Unit
        }
        4 -> {
            (t as Throwable).printStackTrace()
        }
        else -> throw NullPointerException()
    }


}
