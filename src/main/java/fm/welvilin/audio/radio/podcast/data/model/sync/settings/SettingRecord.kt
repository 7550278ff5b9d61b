/*
 * Binds EntityRecord to the Setting entity: the "usr_se" table tag, the type whose attributes set
 * the columns, and settings_name as the key.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.settings

import app.sync.entity.Setting
import com.google.gson.annotations.JsonAdapter
import fm.welvilin.audio.radio.podcast.data.model.sync.base.EntityRecord
import io.requery.meta.Type

/** A synced row of "usr_se", keyed by its settings_name column. */
@JsonAdapter(EntityRecord.FlatSerializer::class)
class SettingRecord(values: Map<String, Any?>) : EntityRecord<Setting>(values, "usr_se") {

    override fun entityType(): Type<Setting> = Setting.`$TYPE`

    override fun keyName(): String = "settings_name"

    companion object {
        /** From a pulled record. */
        fun build(map: Map<*, *>): SettingRecord = SettingRecord(columns(Setting.`$TYPE`, map))

        /**
         * From a stored row, for pushing; generated columns are left out, and operation is kept as
         * stored.
         */
        fun build(entity: Setting): SettingRecord = SettingRecord(columns(Setting.`$TYPE`, entity))
    }
}
