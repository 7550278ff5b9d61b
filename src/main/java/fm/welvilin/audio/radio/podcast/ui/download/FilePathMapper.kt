/*
 * Maps a downloaded episode to its file path, which may be null.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode

object FilePathMapper : Function1<DownloadEpisode, String?> {
    override fun invoke(downloadEpisode: DownloadEpisode): String? {
        return downloadEpisode.filePath
    }
}
