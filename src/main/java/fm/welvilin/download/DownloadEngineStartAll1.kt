/*
 * Maps an episode entity to its eId string; no other field is read.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

internal object DownloadEngineStartAll1 : (EpisodeEntity) -> String {
    override fun invoke(it: EpisodeEntity): String {
        return it.eId
    }
}
