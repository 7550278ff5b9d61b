/*
 * Carries one playlist entry between the server's JSON and the Playlist2 table. Three builders
 * make it from a new local action, a pulled map or a stored row, and toEntity turns it back into a
 * row. The BaseRecord getters give the sync code its key, operation and timestamps. Fields go to
 * JSON under their SerializedName keys, with table sent as "ep_pl" unless a caller passes another.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.episode

import app.sync.entity.Playlist2
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord

/**
 * An episode in a named playlist ("ep_pl"), keyed by eid; sortTs orders the list.
 */
class EpisodeRecord(
        @SerializedName("name")
        val name: String,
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
        val table: String = "ep_pl"
) : BaseRecord {

    companion object {
        /** A new entry of the playlist `name`, placed now. */
        fun buildPlaylistRecord(name: String, episode: Episode): EpisodeRecord {
            // One clock read, so sortTs, createAt and updateAt of a new entry are equal; operation
            // starts at 0.
            val now = System.currentTimeMillis()
            return EpisodeRecord(name, episode.eid, episode.cid, now, 0, now, now)
        }

        /** From a pulled record; Gson reads untyped numbers as Double. */
        fun buildPlaylistRecord(map: Map<*, *>): EpisodeRecord = EpisodeRecord(
                map["name"] as String,
                map["eid"] as String,
                map["cid"] as String?,
                (map["sort_ts"] as Double).toLong(),
                0,
                (map["create_at"] as Double).toLong(),
                (map["update_at"] as Double).toLong())

        fun buildPlaylistRecord(entity: Playlist2): EpisodeRecord = EpisodeRecord(entity.name, entity.eid, entity.cid,
                entity.sortTs, entity.operation, entity.createAt, entity.updateAt)
    }

    override fun getCreateTs(): Long = createAt

    override fun getOpt(): Int = operation

    /**
     * Name and eid joined with a dash, e.g. "Later" and "e1" give "Later-e1", so the same episode
     * in two playlists makes two keys.
     */
    override fun getRecordKey(): String = "$name-$eid"

    override fun getTableName(): String = table

    override fun getUpdateTs(): Long = updateAt

    override fun toEntity(): Playlist2 {
        val entity = Playlist2()
        entity.name = name
        entity.eid = eid
        entity.cid = cid
        entity.sortTs = sortTs
        // sortTsAt takes updateAt, as the record carries no separate time for its sort order.
        entity.sortTsAt = updateAt
        entity.operation = operation
        entity.createAt = createAt
        entity.updateAt = updateAt
        return entity
    }
}
