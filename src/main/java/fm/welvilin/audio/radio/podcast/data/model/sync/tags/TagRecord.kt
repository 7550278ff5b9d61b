/*
 * Carries one channel tag between the server's JSON and the Tag table, together with the channels
 * filed under it when it is pulled. toEntity makes only the Tag row. Each TagItemRecord becomes a
 * TagItem through its own toEntity, which takes that Tag for its id. The key is the tag name.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.tags

import app.sync.entity.Tag
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * A channel tag ("ch_tag"), keyed by its name, with the channels filed under it.
 */
class TagRecord(
        @SerializedName("name")
        val name: String,
        @SerializedName("sort_ts")
        val sortTs: Long,
        @SerializedName("sort_ts_at")
        val sortTsAt: Long,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("items")
        val items: List<TagItemRecord>? = null,
        @SerializedName("table")
        val table: String = "ch_tag"
) : BaseRecord {

    /**
     * Items that are not maps are dropped, and a missing items list stays null; sort_ts,
     * sort_ts_at and the timestamps must be Double, and operation is set to 0.
     */
    companion object {
        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun build(map: Map<*, *>): TagRecord = TagRecord(
                map["name"] as String,
                (map["sort_ts"] as Double).toLong(),
                (map["sort_ts_at"] as Double).toLong(),
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong(),
                (map["items"] as List<*>?)?.filterIsInstance<Map<*, *>>()?.map { TagItemRecord.build(it) })

        /**
         * From a stored Tag, for pushing: items stay null, and a null createAt or updateAt becomes
         * 0.
         */
        fun build(entity: Tag): TagRecord = TagRecord(entity.tagName, entity.sortTs, entity.sortTsAt, entity.operation,
                entity.createAt ?: 0L, entity.updateAt ?: 0L)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    override fun getRecordKey(): String = name

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    /**
     * Items are not part of this row.
     */
    override fun toEntity(): Tag {
        val entity = Tag()
        entity.tagName = name
        entity.sortTs = sortTs
        entity.sortTsAt = sortTsAt
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
