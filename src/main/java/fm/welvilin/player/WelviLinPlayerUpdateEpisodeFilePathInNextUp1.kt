package fm.welvilin.player

import android.text.TextUtils

/**
 * Sets the file path of the queued episode with the given eid and hands it to the current player.
 */
internal class WelviLinPlayerUpdateEpisodeFilePathInNextUp1(private val player: WelviLinPlayer, private val eid: String, private val path: String) : Function1<WelviLinPlayer, Unit> {
    /**
     * Finds the episode under the queue lock, but updates its file path and hands it to the player
     * after the lock is released. Nothing happens if no queued episode has this eid.
     */
    override fun invoke(onUI: WelviLinPlayer) {
        val queue = this.player.playbackQueue
        queue.lock.lock()
        val current = try {
            if (queue.episodes.isNotEmpty()) {
                queue.episodes.firstOrNull { episode ->
                    TextUtils.equals(episode.getEid(), eid)
                }
            } else {
                null
            }
        } finally {
            queue.lock.unlock()
        }
        if (current == null) return
        current.setFileUrl(path)
        // The flag is true only when the updated episode is the one currently playing.
        this.player.currentPlayer.switchEpisode(current,
                TextUtils.equals(this.player.currentEpisode?.getEid(), current.getEid()))
    }
}
