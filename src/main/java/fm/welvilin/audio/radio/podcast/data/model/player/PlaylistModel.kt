package fm.welvilin.audio.radio.podcast.data.model.player

/**
 * A row of the playlist list: the playlist's name and size, and the cover of its first episode
 * (lastEid), filled in once that episode is loaded.
 */
data class PlaylistModel(
        val name: String,
        val episodeCount: Int,
        val lastEid: String,
        var episodeCover: String?
)
