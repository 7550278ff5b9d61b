/*
 * Singleton task that asks the engine wrapper to disconnect voice when run.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal object DisconnectVoiceTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.disconnectVoice()
    }
}
