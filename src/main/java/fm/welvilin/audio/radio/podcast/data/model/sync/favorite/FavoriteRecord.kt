package fm.welvilin.audio.radio.podcast.data.model.sync.favorite

import app.playback.player.Episode2
import app.sync.entity.Favorite
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * A favourite ("fav_ep"): type 1 an episode (fid = eid, exid = its cid), 3 a radio episode; keyed by exid and fid, as its
 * Favorite row is (LocalDbExtensionsKt.getRecordKey), so a push's answer finds the row it acknowledges.
 */
class FavoriteRecord(
        @SerializedName("type")
        val type: Int,
        @SerializedName("fid")
        val fid: String,
        @SerializedName("exid")
        val exid: String?,
        @SerializedName("sort_ts")
        val sortTs: Long,
        @SerializedName("operation")
        val operation: Int,
        @SerializedName("create_at")
        val createAt: Long,
        @SerializedName("update_at")
        val updateAt: Long,
        @SerializedName("table")
        val table: String = "fav_ep"
) : BaseRecord {

    companion object {
        /** A new favourite of the episode, made now. */
        fun build(episode: Episode): FavoriteRecord {
            val now = System.currentTimeMillis()
            return FavoriteRecord(1, episode.eid, episode.cid, now, 0, now, now)
        }

        /** A new favourite of an episode (type 1) or a radio (type 3, exid its city), made now. */
        fun build(episode: Episode2): FavoriteRecord {
            val now = System.currentTimeMillis()
            return FavoriteRecord(if (episode.isRadio) 3 else 1, episode.eid, episode.cid, now, 0, now, now)
        }

        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun build(map: Map<*, *>): FavoriteRecord = FavoriteRecord(
                (map["type"] as Double).toInt(),
                map["fid"] as String,
                map["exid"] as String?,
                (map["sort_ts"] as Double).toLong(),
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())

        fun build(entity: Favorite): FavoriteRecord = FavoriteRecord(entity.type, entity.fid, entity.exid,
                entity.sortTs, entity.operation, entity.createAt, entity.updateAt)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    override fun getRecordKey(): String = "$exid-$fid"

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    override fun toEntity(): Favorite {
        val entity = Favorite()
        entity.type = type
        entity.fid = fid
        entity.exid = exid
        entity.sortTs = sortTs
        entity.sortTsAt = updateAt
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
