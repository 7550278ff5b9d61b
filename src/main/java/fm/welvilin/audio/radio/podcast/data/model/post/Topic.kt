/*
 * Holds one topic tag with its live flag, creation time and favourite flags, filled from the JSON
 * keys topic_tag and has_live through Gson annotations. It travels between Android components as a
 * Parcelable, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Equality and sorting look only at the tag, and buildTopic converts a followed-topic
 * database entity.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity

data class Topic(
        @SerializedName("topic_tag")
        var topicTag: String? = null,
        @SerializedName("has_live")
        var hasLive: Boolean? = null,
        var createAt: Long = -1,
        var favorite: Boolean = false,
        var favGroup: Boolean = false
) : Parcelable, Comparable<Topic> {

    // The stored value is kept, but reads always derive the name from the tag
    var name: String = ""
        get() = "#$topicTag"

    /**
     * The readInt calls run left to right: a zero marker yields null without reading a value,
     * otherwise the next int gives the flag.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            source.readLong(),
            source.readInt() != 0,
            source.readInt() != 0
    )

    override fun compareTo(other: Topic): Int {
        // Sorting ignores case, so "News" and "news" compare as 0; a null tag on either side
        // throws through !!.
        return topicTag!!.compareTo(other.topicTag!!, ignoreCase = true)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return if (other is Topic) {
            // Two topics with the same tag are equal even when their flags or createAt differ.
            topicTag == other.topicTag
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = topicTag?.hashCode() ?: 0
        result = 31 * result + (hasLive?.hashCode() ?: 0)
        result = 31 * result + createAt.hashCode()
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + (if (favGroup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Topic(topicTag=$topicTag, hasLive=$hasLive, createAt=$createAt," +
                " favorite=$favorite, favGroup=$favGroup)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(topicTag)
        // A null flag is written alone; otherwise a presence marker precedes the value
        val live = hasLive
        if (live != null) {
            writeInt(1)
            writeInt((if (live) 1 else 0))
        } else {
            writeInt(0)
        }
        writeLong(createAt)
        writeInt((if (favorite) 1 else 0))
        writeInt((if (favGroup) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(source: Parcel): Topic = Topic(source)
            override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
        }

        fun buildTopic(entity: FollowedTopicDBEntity): Topic {
            // Only a prior of exactly 1 marks the topic favourite; the live flag stays null and
            // favGroup stays false.
            return Topic(entity.topicTag, null, entity.createAt, entity.prior == 1, false)
        }
    }
}
