package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The part of an episode the channel's cached episode list keeps on disk: enough to list it
 * and to order it by release date or season.
 */
class EpisodeBriefInfo(
        @SerializedName("e")
        val eid: String?,
        @SerializedName("c")
        val cid: String?,
        @SerializedName("t")
        val title: String?,
        @SerializedName("r")
        val releaseDate: Date?,
        @SerializedName("d")
        val duration: Long,
        @SerializedName("s")
        val itunesSeason: Int
) {
    companion object {
        fun from(episode: Episode): EpisodeBriefInfo =
                EpisodeBriefInfo(episode.eid, episode.cid, episode.title, episode.releaseDate, episode.duration, episode.itunesSeason)

        fun to(info: EpisodeBriefInfo): Episode {
            val episode = Episode()
            episode.eid = info.eid
            episode.cid = info.cid
            episode.title = info.title
            episode.releaseDate = info.releaseDate
            episode.duration = info.duration
            episode.itunesSeason = info.itunesSeason
            return episode
        }
    }
}
