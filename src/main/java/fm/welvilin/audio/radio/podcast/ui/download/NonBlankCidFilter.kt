/*
 * Accepts only episode entities whose cid is not null, empty or whitespace-only.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

object NonBlankCidFilter : (EpisodeEntity) -> Boolean {
    override fun invoke(it: EpisodeEntity) = !it.cid.isNullOrBlank()
}
