/*
 * Binds EntityRecord to the PlaylistSettings entity: the "pl_se" table tag, the TYPE whose
 * attributes set the columns read and written, and playlist_name as the key.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.playlistsettings

import app.sync.entity.PlaylistSettings
import com.google.gson.annotations.JsonAdapter
import fm.welvilin.audio.radio.podcast.data.model.sync.base.EntityRecord
import io.requery.meta.Type

/** A synced row of "pl_se", keyed by its playlist_name column. */
@JsonAdapter(EntityRecord.FlatSerializer::class)
class PlaylistSettingRecord(values: Map<String, Any?>) : EntityRecord<PlaylistSettings>(values, "pl_se") {

    override fun entityType(): Type<PlaylistSettings> = PlaylistSettings.TYPE

    /**
     * getRecordKey reads this column as text, so two records with the same playlist_name share one
     * key, and a record without it gets an empty key.
     */
    override fun keyName(): String = "playlist_name"

    companion object {
        /** From a pulled record. */
        fun build(map: Map<*, *>): PlaylistSettingRecord = PlaylistSettingRecord(columns(PlaylistSettings.TYPE, map))

        fun build(entity: PlaylistSettings): PlaylistSettingRecord = PlaylistSettingRecord(columns(PlaylistSettings.TYPE, entity))
    }
}
