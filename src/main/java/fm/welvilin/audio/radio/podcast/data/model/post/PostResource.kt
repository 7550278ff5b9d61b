/*
 * Describes what a post points at and travels between screens as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same thirteen properties in the same order. The two build
 * functions make one on the client side: from a channel, with the episode-only fields left null,
 * or from an episode with an optional channel.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import java.util.Date

/**
 * The channel or episode a post is attached to; type is "channel" or "episode".
 */
data class PostResource(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("uid")
        var uid: String? = null,
        @SerializedName("cid")
        var cid: String? = null,
        @SerializedName("eid")
        var eid: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("author")
        var author: String? = null,
        @SerializedName("cover_url")
        var coverUrl: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("episode_release_data")
        var episodeReleaseData: Date? = null,
        @SerializedName("episode_duration")
        var episodeDuration: Long? = null,
        @SerializedName("episode_size")
        var episodeSize: Long? = null,
        @SerializedName("topic_tags")
        var topicTags: List<String>? = null
) : Parcelable {

    /**
     * Reads nine strings first, type through url, then the release date, the two Long values and
     * the tags. The same order must hold in writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readValue(Long::class.java.classLoader) as Long?,
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(uri)
        writeString(uid)
        writeString(cid)
        writeString(eid)
        writeString(title)
        writeString(author)
        writeString(coverUrl)
        writeString(url)
        writeSerializable(episodeReleaseData)
        // writeValue keeps a null duration or size as null, which a plain writeLong could not
        // represent.
        writeValue(episodeDuration)
        writeValue(episodeSize)
        writeStringList(topicTags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostResource> = object : Parcelable.Creator<PostResource> {
            override fun createFromParcel(source: Parcel): PostResource = PostResource(source)
            override fun newArray(size: Int): Array<PostResource?> = arrayOfNulls(size)
        }

        // The uri is the resource's link path, the one the deep links open ("/ch/<cid>", "/ep/<eid>").
        fun build(channel: Channel): PostResource {
            // Eight arguments are positional, ending at coverUrl; topicTags is named. Because of
            // that, url, episodeReleaseData, episodeDuration and episodeSize keep their null
            // defaults. For a channel whose cid is "42", the uri becomes "/ch/42".
            return PostResource("channel", "/ch/" + channel.cid, channel.uid, channel.cid, null, channel.title,
                    channel.author, channel.coverUrl, topicTags = channel.topicTags)
        }

        // The author, owner and tags come from the channel when one is given.
        fun build(episode: Episode, channel: Channel?): PostResource {
            // With no channel, uid and topicTags are null and author is the episode's own. If a
            // channel is given but its author is null, the elvis operator still falls back to
            // episode.author. An episode with eid "e1" gets the uri "/ep/e1".
            return PostResource("episode", "/ep/" + episode.eid, channel?.uid, episode.cid, episode.eid, episode.title,
                    channel?.author ?: episode.author, episode.coverUrl, episode.url, episode.releaseDate,
                    episode.duration, episode.size, channel?.topicTags)
        }
    }
}
