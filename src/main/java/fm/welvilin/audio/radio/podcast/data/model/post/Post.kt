/*
 * Maps a community post from JSON and carries it between screens as a Parcelable. Only the
 * fourteen constructor properties go into the Parcel. The isHasReportedImp flag, declared in the
 * body, is dropped, so a post rebuilt on another screen starts with it false. CREATOR is the hook
 * Android calls to rebuild single posts and arrays of posts.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import java.util.Date

/**
 * A post (comment) in the community, or a reply to one. Parcelled between screens; the reads in
 * the Parcel constructor mirror writeToParcel field for field.
 */
data class Post(
        @SerializedName("cmt_id")
        var cmtId: String? = null,
        @SerializedName("eid")
        var eid: String? = null,
        @SerializedName("cid")
        var cid: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("cmt_time")
        var cmtTime: Date? = null,
        @SerializedName("user")
        var user: Account? = null,
        @SerializedName("reply_user")
        var replyUser: Account? = null,
        @SerializedName("reply_root_cmt_id")
        var replyRootCmtId: String? = null,
        @SerializedName("topic_tags")
        var topicTags: List<String>? = null,
        @SerializedName("image_urls")
        var imageUrls: List<String>? = null,
        @SerializedName("post_resource_list")
        var postResourceList: List<PostResource>? = null,
        @SerializedName("has_favoured")
        var hasFavoured: Boolean = false,
        @SerializedName("favour_count")
        var favourCount: Long? = null,
        @SerializedName("reply_count")
        var replyCount: Long? = null
) : Parcelable {

    /** Set once the impression is reported; not sent by the server, not parcelled. */
    @Transient
    var isHasReportedImp: Boolean = false

    /**
     * The date is read back through Java serialization. Both accounts are read with Account's
     * class loader so that their Parcelable creator can be found. Any reordering here must be
     * matched in writeToParcel, or every later field reads the wrong bytes.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readParcelable<Account>(Account::class.java.classLoader),
            source.readParcelable<Account>(Account::class.java.classLoader),
            source.readString(),
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.createTypedArrayList(PostResource.CREATOR),
            source.readInt() != 0,
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readValue(Long::class.java.classLoader) as Long?
    )

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cmtId)
        writeString(eid)
        writeString(cid)
        writeString(content)
        writeSerializable(cmtTime)
        writeParcelable(user, flags)
        writeParcelable(replyUser, flags)
        writeString(replyRootCmtId)
        // A null list is written with a null marker, and createStringArrayList returns null for
        // it, so a missing list and an empty one stay distinct.
        writeStringList(topicTags)
        writeStringList(imageUrls)
        // Each PostResource writes itself through its own writeToParcel; the reader rebuilds them
        // with PostResource.CREATOR.
        writeTypedList(postResourceList)
        // The flag goes over as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        writeInt(if (hasFavoured) 1 else 0)
        // writeValue tags the type of the value, so a null count comes back as null rather than as
        // 0.
        writeValue(favourCount)
        writeValue(replyCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
            override fun createFromParcel(source: Parcel): Post = Post(source)
            // Used when a Parcel carries an array of posts; the slots start null and are filled by
            // createFromParcel.
            override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
        }
    }
}
