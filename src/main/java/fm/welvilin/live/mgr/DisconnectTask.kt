/*
 * Singleton task that calls disconnect on the wrapper's live engine itself rather than on the
 * wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal object DisconnectTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.liveEngine.disconnect()
    }
}
