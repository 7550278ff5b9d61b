/*
 * Carries one followed topic between the server's JSON and the FollowedTopic table. The builders
 * read a pulled map or a stored row, toEntity writes a row back, and the BaseRecord getters give
 * topicTag as the key, with operation and timestamps.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.topic

import app.sync.entity.FollowedTopic
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * A followed topic ("fl_tpc"), keyed by its tag; prior 1 marks it as a favorite.
 */
class FollowedTopicRecord(
        @SerializedName("topic_tag")
        val topicTag: String,
        @SerializedName("prior")
        val prior: Int,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("table")
        val table: String = "fl_tpc"
) : BaseRecord {

    /**
     * prior may be absent and then reads as 0, e.g. no prior gives 0 and 1.0 gives 1; topic_tag,
     * create_at and update_at must be present, and operation is set to 0.
     */
    companion object {
        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun build(map: Map<*, *>): FollowedTopicRecord = FollowedTopicRecord(
                map["topic_tag"] as String,
                ((map["prior"] as Double?) ?: 0.0).toInt(),
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())

        fun build(entity: FollowedTopic): FollowedTopicRecord =
                FollowedTopicRecord(entity.topicTag, entity.prior, entity.operation, entity.createAt, entity.updateAt)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    /**
     * The tag alone; prior is not part of the key, so changing it keeps the same key.
     */
    override fun getRecordKey(): String = topicTag

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    override fun toEntity(): FollowedTopic {
        val entity = FollowedTopic()
        entity.topicTag = topicTag
        entity.prior = prior
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
