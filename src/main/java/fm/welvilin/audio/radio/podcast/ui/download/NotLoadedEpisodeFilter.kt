/*
 * Accepts only episode entities whose eId is absent from the set given at construction.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

class NotLoadedEpisodeFilter(private val eids: Set<String>) : (EpisodeEntity) -> Boolean {
    override fun invoke(it: EpisodeEntity) = !eids.contains(it.eId)
}
