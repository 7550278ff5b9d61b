/*
 * Resets selected per-channel fields to -1 on every stored setting whose operation is not 2. Four
 * constructor flags choose which of skip played, auto delete, auto download save limit and push
 * count are reset. Each touched row gets the same timestamp on its reset fields and updateAt, plus
 * operation 1. The changed rows are written back in one update, and the update's result is
 * recorded in the returned buffer.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.db.channelsetting.ChannelSettingDatabase as ChannelSettingsLocalDatabase

internal class ChannelSettingsLocalDatabaseReset(private val database: ChannelSettingsLocalDatabase, private val resetSkipPlayed: Boolean, private val resetAutoDelete: Boolean,private val resetAutoDownloadSaveLimit: Boolean,private val resetPushCount:Boolean) :
    (BlockingDelegate) -> TransactionResult<BatchData<ChannelSettingDBEntity>> {
    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<ChannelSettingDBEntity>> {
        val deletes = mutableListOf<ChannelSettingDBEntity>()
        val cache = BatchData<ChannelSettingDBEntity>()

        // changed is shared by all rows and never cleared inside the loop. Since every row is
        // tested against the same four flags, it ends up true for every row or for none.
        var changed = false

        // Every stored setting whose operation is not 2
        val favs = delegate.select(ChannelSettingDBEntity::class.java)
                .where(ChannelSettingDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        val res = mutableListOf<ChannelSettingDBEntity>()

        // A single timestamp is taken before the loop so all reset fields and updateAt match
        // across rows.
        val now = System.currentTimeMillis()
        favs.forEach { it.run {
            if (resetSkipPlayed) {
                changed = true
                // Each chosen field is set to -1 and its matching At field is set to now.
                skipPlayed = -1
                skipPlayedAt = now
            }
            if (resetAutoDelete) {
                changed = true
                autoDelete = -1
                autoDeleteAt = now
            }
            if(resetAutoDownloadSaveLimit){
                changed = true
                autoDownloadSaveLimit = -1
                autoDownloadSaveLimitAt = now
            }
            if(resetPushCount){
                changed = true
                pushCount = -1
                pushCountAt = now
            }
            if (changed){
                updateAt = now
                // Operation 1 is not excluded by the query above, so reset rows are still picked
                // up by later loads.
                this.operation = 1
                res.add(this)
            }
        }}

        // With all four flags false, nothing is written and the buffer comes back empty.
        if(changed) {
            val update = delegate.update(res.asIterable())
            // A null update result also leaves the buffer empty.
            if(update != null) {
                cache.deleteAll(update)
            }
        }
        return database.obtainResult(cache)
    }



}
