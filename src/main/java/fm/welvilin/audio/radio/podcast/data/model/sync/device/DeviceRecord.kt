/*
 * Binds EntityRecord to the Device entity: the "dev_info" table tag, the typeAttr type whose
 * attributes set the columns, and deviceId as the key.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.device

import app.sync.entity.Device
import com.google.gson.annotations.JsonAdapter
import fm.welvilin.audio.radio.podcast.data.model.sync.base.EntityRecord
import io.requery.meta.Type

/** A synced row of "dev_info", keyed by its deviceId column. */
@JsonAdapter(EntityRecord.FlatSerializer::class)
class DeviceRecord(values: Map<String, Any?>) : EntityRecord<Device>(values, "dev_info") {

    override fun entityType(): Type<Device> = Device.typeAttr

    override fun keyName(): String = "deviceId"

    companion object {
        /** From a pulled record. */
        fun build(map: Map<*, *>): DeviceRecord = DeviceRecord(columns(Device.typeAttr, map))

        /**
         * From a stored row, for pushing; generated columns are left out, and operation is kept as
         * stored.
         */
        fun build(entity: Device): DeviceRecord = DeviceRecord(columns(Device.typeAttr, entity))
    }
}
