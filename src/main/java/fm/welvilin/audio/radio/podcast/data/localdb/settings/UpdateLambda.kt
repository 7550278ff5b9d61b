/*
 * Writes each setting whose constructor argument is non-null, then returns a buffer through the
 * database's result. All Setting rows are read into a map keyed by name, database.saveSetting
 * builds the entity for each given value from that map, and the collected entities are upserted in
 * one call.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.settings

import app.data.prefs.BatchBuffer
import data.localdb.extension.TransactionResult
import k.a.a.a.a.b.p6.settings.SettingDatabase
import app.sync.entity.Setting
import io.requery.BlockingEntityStore
import io.requery.Persistable

/**
 * A null argument means that setting is left untouched; only non-null ones reach the store.
 */
internal class UpdateLambda(
        private val database: SettingDatabase,
        private val skipPlayed: Int?,
        private val autoDelete: Int?,
        private val autoDownloadSaveLimit: Int?,
        private val pushCount: Int?,
        private val customForThisShow: Int?
) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchBuffer<Setting>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchBuffer<Setting>> {
        // toMap keys the entities by their NAME column, so saveSetting can look up an existing row
        // by setting name.
        var map: MutableMap<String, Setting>? = delegate.select(Setting::class.java).get().toMap(Setting.NAME)
        // Falls back to an empty map so saveSetting is always given a map to work with.
        if (map == null) {
            map = HashMap()
        }

        val buffer = BatchBuffer<Setting>()
        val list = ArrayList<Setting>()
        skipPlayed?.let {
            // The value is stored as its decimal string, so 3 becomes "3".
            list.add(database.saveSetting(map, "settings_skip_played", skipPlayed.toString()))
        }

        autoDelete?.let {
            list.add(database.saveSetting(map, "settings_auto_delete", autoDelete.toString()))
        }

        autoDownloadSaveLimit?.let {
            // Only this setting passes the extra true flag to saveSetting.
            list.add(database.saveSetting(map, "settings_auto_download_save_limit", autoDownloadSaveLimit.toString(), true))
        }

        pushCount?.let {
            list.add(database.saveSetting(map, "settings_push_count", pushCount.toString()))
        }

        customForThisShow?.let {
            list.add(database.saveSetting(map, "custom_for_this_show", customForThisShow.toString()))
        }

        // When every argument is null the list stays empty, no upsert runs, and the buffer is
        // returned as created.
        if (list.isNotEmpty()) {
            // upsert returns the written entities, and those are handed to buffer.deleteAll.
            delegate.upsert(list)?.let {
                buffer.deleteAll(it)
            }
        }

        return database.obtainResult(buffer)
    }
}
