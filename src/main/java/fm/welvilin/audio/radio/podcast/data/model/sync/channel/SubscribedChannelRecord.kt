/*
 * Binds EntityRecord to one requery entity: the "sub_ch" table tag, the type whose attributes
 * decide which columns are copied each way, and cid as the key column.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.channel

import app.sync.entity.SubscribedChannel
import com.google.gson.annotations.JsonAdapter
import fm.welvilin.audio.radio.podcast.data.model.sync.base.EntityRecord
import io.requery.meta.Type

/** A synced row of "sub_ch", keyed by its cid column. */
@JsonAdapter(EntityRecord.FlatSerializer::class)
class SubscribedChannelRecord(values: Map<String, Any?>) : EntityRecord<SubscribedChannel>(values, "sub_ch") {

    override fun entityType(): Type<SubscribedChannel> = SubscribedChannel.`$TYPE`

    override fun keyName(): String = "cid"

    companion object {
        /** From a pulled record. */
        fun build(map: Map<*, *>): SubscribedChannelRecord = SubscribedChannelRecord(columns(SubscribedChannel.`$TYPE`, map))

        /**
         * From a stored row, for pushing: its non-generated columns as they stand, with nothing
         * reset, unlike the pulled build, which sets operation to 0.
         */
        fun build(entity: SubscribedChannel): SubscribedChannelRecord = SubscribedChannelRecord(columns(SubscribedChannel.`$TYPE`, entity))
    }
}
