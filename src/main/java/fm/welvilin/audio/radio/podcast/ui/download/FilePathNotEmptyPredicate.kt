/*
 * Accepts a downloaded episode only when its file path is non-null and not blank.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode

object FilePathNotEmptyPredicate : Function1<DownloadEpisode, Boolean> {
    override fun invoke(downloadEpisode: DownloadEpisode): Boolean {
        // A null path falls through to false.
        return downloadEpisode.filePath?.let {
            !it.isBlank()
        } ?: false
    }

}
