/*
 * Maps an episode entity to its cid, which may be null.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

object CidMapper : (EpisodeEntity) -> String? {
    override fun invoke(it: EpisodeEntity): String? = it.cid
}
