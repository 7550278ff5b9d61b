/*
 * Task that turns the speakerphone on or off through the engine wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal class SetEnableSpeakerphoneTask(private val isEnable: Boolean) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.setEnableSpeakerphone(isEnable)
    }
}
