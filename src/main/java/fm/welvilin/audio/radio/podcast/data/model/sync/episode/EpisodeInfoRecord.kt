/*
 * Holds one episode's sync state: playback position, status and their change times, written by
 * Gson under short JSON keys with table name "ep_st". Three factory methods build it from an
 * Episode, a key-value map or a database entity. The BaseRecord overrides expose its key,
 * operation and timestamps, and toEntity copies the values back into a new database entity.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.episode

import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord
import fm.welvilin.audio.radio.podcast.data.sync.operation.SyncOperations
import app.sync.entity.EpisodeInfo as EpisodeInfoDBEntity
import io.requery.proxy.PropertyState

class EpisodeInfoRecord(
        @SerializedName("eid")
        val eid: String,
        @SerializedName("cid")
        val cid: String,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("pt")
        val position: Long,
        @SerializedName("pt_at")
        val positionAt: Long,
        @SerializedName("status")
        val status: Int,
        @SerializedName("status_at")
        val statusAt: Long,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("table")
        val table: String = "ep_st"
): BaseRecord {

    companion object {

        /**
         * All four timestamps take the same current time, so position, status, creation and update
         * all read as changed at the moment of the build.
         */
        fun build(episode: Episode): EpisodeInfoRecord{
            val now = System.currentTimeMillis()
            return EpisodeInfoRecord(
                    episode.eid,
                    episode.cid,
                    // new records always carry operation 0
                    SyncOperations.getInstance().let { 0 },
                    episode.playTime,
                    now,
                    episode.episodeStatus,
                    now,
                    now,
                    now
            )
        }

        /**
         * Each numeric value must be a Double or its cast throws, as does a missing key; toLong
         * and toInt drop any fraction, so 1500.7 becomes 1500.
         */
        fun build(map: Map<*, *>): EpisodeInfoRecord {
            return EpisodeInfoRecord(
                    map["eid"] as String,
                    map["cid"] as String,
                    // new records always carry operation 0
                    SyncOperations.getInstance().let { 0 },
                    (map["pt"] as Double).toLong(),
                    (map["pt_at"] as Double).toLong(),
                    (map["status"] as Double).toInt(),
                    (map["status_at"] as Double).toLong(),
                    (map["create_at"] as Double).toLong(),
                    (map["update_at"] as Double).toLong()
            )

        }

        /**
         * positionAt and statusAt are read through the entity's proxy by attribute and cast to
         * Long, so a null stored there makes the cast throw.
         */
        fun build(entity: EpisodeInfoDBEntity): EpisodeInfoRecord {
            return EpisodeInfoRecord(
                    entity.eid,
                    entity.cid,
                    entity.operation,
                    entity.position,
                    entity.proxy.get(EpisodeInfoDBEntity.positionAtAttribute) as Long,
                    entity.status,
                    entity.proxy.get(EpisodeInfoDBEntity.statusAtAttribute) as Long,
                    entity.createAt,
                    entity.updateAt
            )
        }
    }

    override fun getCreateTs(): Long {
        return createAt
    }

    override fun getOpt(): Int {
        return operation
    }

    /**
     * Only eid serves as the key, so two records with the same eid and different cid share one
     * key.
     */
    override fun getRecordKey(): String {
        return eid
    }

    override fun getTableName(): String {
        return table
    }

    override fun getUpdateTs(): Long {
        return updateAt
    }

    /**
     * The entity is new, so it holds only this record's values; the table name is not copied.
     */
    override fun toEntity(): EpisodeInfoDBEntity {
        val entity = EpisodeInfoDBEntity()
        entity.proxy.set(EpisodeInfoDBEntity.eidAttribute, eid, PropertyState.MODIFIED)
        entity.proxy.set(EpisodeInfoDBEntity.cidAttribute, cid, PropertyState.MODIFIED)
        entity.operation = operation
        entity.position = position
        entity.positionAt = positionAt
        entity.status = status
        entity.statusAt = statusAt
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
