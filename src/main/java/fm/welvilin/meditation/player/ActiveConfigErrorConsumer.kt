/*
 * Logs each error it receives as a warning under the owning engine's tag, and holds no other
 * state.
 */
package fm.welvilin.meditation.player

import fm.welvilin.meditation.utils.MeditationLog

import io.reactivex.functions.Consumer as g

class ActiveConfigErrorConsumer(private val active: MeditationEngine.Active) : g<Throwable> {

    override fun accept(e: Throwable) {
        MeditationLog.w(active.engine.tag, "configChanged! error!", e)
    }

}
