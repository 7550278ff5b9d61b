/*
 * Carries one new-release entry between the server's JSON and the NewRelease table. Builders read
 * a pulled map or a stored row, and toEntity writes a row back. The BaseRecord getters give the
 * sync code eid as the key, along with operation and timestamps.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.newrelease

import app.sync.entity.NewRelease
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * A new release of a subscribed channel ("new_ep"), keyed by eid; sortTs is its release time.
 */
class NewReleaseRecord(
        @SerializedName("eid")
        val eid: String,
        @SerializedName("cid")
        val cid: String?,
        @SerializedName("sort_ts")
        val sortTs: Long,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("table")
        val table: String = "new_ep"
) : BaseRecord {

    /**
     * A pulled map must hold eid, sort_ts, create_at and update_at, with the numbers as Double, or
     * a cast throws; cid may be absent, and operation is set to 0.
     */
    companion object {
        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun build(map: Map<*, *>): NewReleaseRecord = NewReleaseRecord(
                map["eid"] as String,
                map["cid"] as String?,
                (map["sort_ts"] as Double).toLong(),
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())

        /**
         * From a stored row, for pushing; operation is copied as stored rather than reset.
         */
        fun build(entity: NewRelease): NewReleaseRecord = NewReleaseRecord(entity.eid, entity.cid,
                entity.sortTs, entity.operation, entity.createAt, entity.updateAt)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    override fun getRecordKey(): String = eid

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    override fun toEntity(): NewRelease {
        val entity = NewRelease()
        entity.eid = eid
        entity.cid = cid
        entity.sortTs = sortTs
        // sortTsAt takes updateAt, as the record has no separate time for its sort order.
        entity.sortTsAt = updateAt
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
