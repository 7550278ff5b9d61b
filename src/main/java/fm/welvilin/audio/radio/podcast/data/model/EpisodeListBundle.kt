package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName

/**
 * A channel's episode list as the overview and new-eids APIs send it, with the order the
 * channel asks for: sortBy is the field ("itunes_season" or the release date) and sortOrder
 * the direction. newEidsResult is what the new-episode check found for the channel.
 */
class EpisodeListBundle @JvmOverloads constructor(
        @SerializedName("cid")
        var cid: String? = null,
        @SerializedName("sort_order")
        var sortOrder: Int = 0,
        @SerializedName("sort_by")
        var sortBy: String? = null,
        @SerializedName("episode_list")
        var episodeList: List<Episode>? = null,
        @SerializedName("new_eids_result")
        var newEidsResult: ChannelNewEidResult? = null
) {

    /** A bundle without a channel id or without a list is dropped by the loaders. */
    val isValid: Boolean
        get() = !cid.isNullOrEmpty() && episodeList != null

    companion object {
        val SORT_BY_ITUNES_SEASON = "itunes_season"

        fun empty(cid: String?): EpisodeListBundle = EpisodeListBundle(cid, 0, null, ArrayList())

        /**
         * The loaded bundle's order and check result win. Its episodes come first, then the
         * previous episodes it does not hold, so an episode is never listed twice.
         */
        fun merge(loaded: EpisodeListBundle, previous: EpisodeListBundle): EpisodeListBundle {
            val episodes = ArrayList(loaded.episodeList ?: emptyList())
            val eids = episodes.map { it.eid }.toHashSet()
            previous.episodeList?.filterTo(episodes) { it.eid !in eids }
            return EpisodeListBundle(loaded.cid, loaded.sortOrder, loaded.sortBy ?: previous.sortBy, episodes, loaded.newEidsResult)
        }
    }
}
