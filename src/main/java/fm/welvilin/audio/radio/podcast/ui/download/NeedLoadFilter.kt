/*
 * Selects episodes that have a non-blank file path and whose eId is absent from the supplied set.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

class NeedLoadFilter(private val fileSizeList: Set<String>) : Function1<EpisodeEntity, Boolean> {
    override fun invoke(it: EpisodeEntity): Boolean {
        return !it.filePath.isNullOrBlank() && !fileSizeList.contains(it.eId)
    }

}
