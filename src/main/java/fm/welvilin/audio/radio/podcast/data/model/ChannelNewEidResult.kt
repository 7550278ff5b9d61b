package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * What a channel's new-episode check found: its latest episode id and release date, and the
 * episodes that are new.
 */
data class ChannelNewEidResult(
        @SerializedName("cid")
        val cid: String,
        @SerializedName("latest_eid")
        val latestEid: String?,
        @SerializedName("latest_episode_release_date")
        val latestEpisodeReleaseDate: Date?,
        @SerializedName("new_eid_episodes")
        val newEidEpisodes: List<Episode>
)
