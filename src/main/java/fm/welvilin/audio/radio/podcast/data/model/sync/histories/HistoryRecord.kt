/*
 * Carries one history entry between the server's JSON and the HistoryEntry table. The builders
 * read a pulled map or a stored row, toEntity writes a row back, and the BaseRecord getters expose
 * key, operation and timestamps to the sync code.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.histories

import app.sync.entity.HistoryEntry
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * A played episode in the history ("ep_his"), keyed by eid; updateAt is when it was last played.
 */
class HistoryRecord(
        @SerializedName("eid")
        val eid: String,
        @SerializedName("cid")
        val cid: String?,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("table")
        val table: String = "ep_his"
) : BaseRecord {

    /**
     * A pulled map must hold eid, create_at and update_at, the last two as Double, or a cast
     * throws; cid may be absent, and operation is set to 0.
     */
    companion object {
        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun build(map: Map<*, *>): HistoryRecord = HistoryRecord(
                map["eid"] as String,
                map["cid"] as String?,
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())

        fun build(entity: HistoryEntry): HistoryRecord =
                HistoryRecord(entity.eid, entity.cid, entity.operation, entity.createAt, entity.updateAt)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    /**
     * Only eid: two entries with the same eid and different cid share one key.
     */
    override fun getRecordKey(): String = eid

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    /**
     * The row gets no sort time, since this record carries none.
     */
    override fun toEntity(): HistoryEntry {
        val entity = HistoryEntry()
        entity.eid = eid
        entity.cid = cid
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
