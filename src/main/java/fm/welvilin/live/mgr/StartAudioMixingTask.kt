/*
 * Task that forwards the file paths and the loopback, replace and cycle settings to the wrapper's
 * audio mixing start.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper

internal class StartAudioMixingTask(private val filePaths: List<String>, private val loopback: Boolean,
                                    private val replace: Boolean, private val cycle: Int) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.startAudioMixing(filePaths, loopback, replace, cycle)
    }
}
