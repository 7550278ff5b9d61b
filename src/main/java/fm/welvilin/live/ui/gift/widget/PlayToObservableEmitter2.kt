/*
 * Animator callback that sends the number 2 to an RxJava ObservableEmitter each time it runs.
 */
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import io.reactivex.ObservableEmitter

class PlayToObservableEmitter2(private val emitter: ObservableEmitter<Int>) : (Animator) -> Unit {
    override fun invoke(it: Animator) {
        emitter.onNext(2)
    }
}
