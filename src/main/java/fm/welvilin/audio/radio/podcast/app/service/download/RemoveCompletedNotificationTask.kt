/*
 * Reusable task that tells the monitor to clear its completed-downloads notification.
 */
package fm.welvilin.audio.radio.podcast.app.service.download

import k.a.a.a.a.d.ip.download.DownloadEpisodesListener

object RemoveCompletedNotificationTask : (DownloadEpisodesListener) -> Unit {

    override fun invoke(monitor: DownloadEpisodesListener) {
        monitor.onEpisodesCleared()
    }
}
