/*
 * Maps an episode entity to its eId string, usable as a plain function.
 */
package fm.welvilin.live.ui.rooms

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

internal object EpisodeIdMapper : (EpisodeEntity) -> String {
    override fun invoke(p1: EpisodeEntity): String {
        return p1.eId
    }
}
