/*
 * Wraps each episode entity in a new DownloadEpisode, for use as a mapping function over entities.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

object DownloadEpisodeMapper : (EpisodeEntity) -> DownloadEpisode {
    override fun invoke(it: EpisodeEntity) = DownloadEpisode(it)
}
