/*
 * Singleton task that logs a debug line, then throws when the live engine has no IM engine, which
 * LiveManager's drain logs.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.live.log.LiveLogger

internal object TestTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        LiveLogger.d("test")
        if (it.liveEngine.imEngine == null) throw NullPointerException()
    }
}
