/*
 * Singleton task that stops audio mixing on the engine wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal object StopAudioMixingTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.stopAudioMixing()
    }
}
