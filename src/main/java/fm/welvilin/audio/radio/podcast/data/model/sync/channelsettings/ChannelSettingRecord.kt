/*
 * Binds EntityRecord to one requery entity: the "ch_se" table tag, the MODEL type whose attributes
 * set the columns read and written, and channel_id as the key.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.channelsettings

import app.sync.entity.ChannelSettings2
import com.google.gson.annotations.JsonAdapter
import fm.welvilin.audio.radio.podcast.data.model.sync.base.EntityRecord
import io.requery.meta.Type

/** A synced row of "ch_se", keyed by its channel_id column. */
@JsonAdapter(EntityRecord.FlatSerializer::class)
class ChannelSettingRecord(values: Map<String, Any?>) : EntityRecord<ChannelSettings2>(values, "ch_se") {

    override fun entityType(): Type<ChannelSettings2> = ChannelSettings2.MODEL

    /**
     * getRecordKey reads this column's value as text, and gives an empty key when the record holds
     * no channel_id.
     */
    override fun keyName(): String = "channel_id"

    companion object {
        /** From a pulled record. */
        fun build(map: Map<*, *>): ChannelSettingRecord = ChannelSettingRecord(columns(ChannelSettings2.MODEL, map))

        fun build(entity: ChannelSettings2): ChannelSettingRecord = ChannelSettingRecord(columns(ChannelSettings2.MODEL, entity))
    }
}
