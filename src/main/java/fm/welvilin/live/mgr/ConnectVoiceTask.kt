/*
 * Singleton task that asks the engine wrapper to connect voice when run.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal object ConnectVoiceTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.connectVoice()
    }
}
