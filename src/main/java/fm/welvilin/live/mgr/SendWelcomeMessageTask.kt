/*
 * Singleton task whose invoke does nothing with the engine wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal object SendWelcomeMessageTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {

    }
}
