package fm.welvilin.audio.radio.podcast.data.model.sync.tags

import app.sync.entity.Tag
import app.sync.entity.TagItem
import com.google.gson.annotations.SerializedName

/** A channel filed under a tag (one item of a TagRecord). */
class TagItemRecord(
        @SerializedName("cid")
        val cid: String,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long
) {

    companion object {
        fun build(map: Map<*, *>): TagItemRecord = TagItemRecord(
                map["cid"] as String,
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())
    }

    /** The row of this item under the stored tag. */
    fun toEntity(tag: Tag): TagItem {
        val item = TagItem()
        item.tagId = tag.id
        item.cid = cid
        item.operation = operation
        item.createAt = createAt
        item.updateAt = updateAt
        return item
    }
}
