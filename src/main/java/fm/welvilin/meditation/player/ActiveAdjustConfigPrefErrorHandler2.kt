/*
 * RxJava error consumer that only prints each throwable's stack trace.
 */
package fm.welvilin.meditation.player

import io.reactivex.functions.Consumer as g

object ActiveAdjustConfigPrefErrorHandler2 : g<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
