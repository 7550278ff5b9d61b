/*
 * Forwards each message to the applier's manager log, tagged with the applier's tag.
 */
package fm.welvilin.audio.radio.podcast.data.sync

import app.sync.PushApplier

class PushMessageLogger(private val applier: PushApplier<*, *>) : (String) -> Unit {
    override fun invoke(message: String) {
        applier.manager.log(applier.tag, message)
    }
}
