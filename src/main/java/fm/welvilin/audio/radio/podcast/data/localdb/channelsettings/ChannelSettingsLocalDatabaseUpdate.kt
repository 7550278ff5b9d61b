/*
 * Applies a partial edit to one channel's settings. The stored row for cid is loaded, and its
 * missing fields are filled from createDefault. If no row is stored, the default itself is edited.
 * Each non-null argument then replaces its field and sets the matching At field to now. If
 * anything changed, the row gets updateAt and operation 1, and it is inserted or updated. The
 * written row goes into the batch buffer, and an update event is queued; both are returned through
 * obtainEventListResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_MODIFY
import fm.welvilin.audio.radio.podcast.data.event.UpdateChannelSettingsEvent as ChannelSettingsEvent
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.db.channelsetting.ChannelSettingDatabase as ChannelSettingsLocalDatabase

/**
 * Every argument after cid is optional, and null means leave that setting as it is. For example,
 * passing only speed = 1.5f changes speed and speedAt and nothing else.
 */
internal class ChannelSettingsLocalDatabaseUpdate(private val database: ChannelSettingsLocalDatabase, private val cid: String, private val sort: Int?,
                                                  private val lastEid: String?,
                                                  private val playOrder: Int?,
                                                  private val filter: Int?,
                                                  private val pageType: Int?,
                                                  private val skipPlayed: Int?,
                                                  private val autoDelete: Int?,
                                                  private val autoDownloadSaveLimit: Int?,
                                                  private val pushCount:Int?,
                                                  private val speed: Float?,
                                                  private val isTrimSilence: Boolean?,
                                                  private val skipFirst: Long?,
                                                   private val volumeBoost: Float?,
                                                  private val customForThisShow:Boolean?
) :
    (BlockingDelegate) -> TransactionResult<BatchData<ChannelSettingDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<ChannelSettingDBEntity>> {
        val events = mutableListOf<ChannelSettingsEvent>()

        // The default is built on every call, even when a stored row exists, because its values
        // fill the gaps in that row below.
        var item = ChannelSettingsLocalDatabase.createDefault(database, cid)

        val favU: ChannelSettingDBEntity? = delegate.findByKey(ChannelSettingDBEntity::class.java, cid)
        if(favU != null) {
            // Fill every field the stored entity lacks from the default entity
            favU.sort = favU.sort ?: item.sort
            // Each value and its At time are filled separately. A stored row with a value but a
            // null At time takes only the default's time.
            favU.sortAt = favU.sortAt ?: item.sortAt

            favU.playOrder = favU.playOrder ?: item.playOrder
            favU.playOrderAt = favU.playOrderAt ?: item.playOrderAt

            favU.lastEid = favU.lastEid ?: item.lastEid
            favU.lastEidAt = favU.lastEidAt ?: item.lastEidAt

            favU.filter = favU.filter ?: item.filter
            favU.filterAt = favU.filterAt ?: item.filterAt

            favU.pageType = favU.pageType ?: item.pageType
            favU.pageTypeAt = favU.pageTypeAt ?: item.pageTypeAt

            favU.skipPlayed = favU.skipPlayed ?: item.skipPlayed
            favU.skipPlayedAt = favU.skipPlayedAt ?: item.skipPlayedAt

            favU.autoDelete = favU.autoDelete ?: item.autoDelete
            favU.autoDeleteAt = favU.autoDeleteAt ?: item.autoDeleteAt

            favU.autoDownloadSaveLimit = favU.autoDownloadSaveLimit ?: item.autoDownloadSaveLimit
            favU.autoDownloadSaveLimitAt = favU.autoDownloadSaveLimitAt ?: item.autoDownloadSaveLimitAt

            favU.pushCount = favU.pushCount ?: item.pushCount
            favU.pushCountAt = favU.pushCountAt ?: item.pushCountAt

            favU.trimSilence = favU.trimSilence ?: item.trimSilence
            favU.trimSilenceAt = favU.trimSilenceAt ?: item.trimSilenceAt

            favU.skipFirst = favU.skipFirst ?: item.skipFirst
            favU.skipFirstAt = favU.skipFirstAt ?: item.skipFirstAt

            favU.volumeBoost = favU.volumeBoost ?: item.volumeBoost
            favU.volumeBoostAt = favU.volumeBoostAt ?: item.volumeBoostAt

            favU.speed = favU.speed ?: item.speed
            favU.speedAt = favU.speedAt ?: item.speedAt
            // From here item is the stored row itself, so the edits below change it in place and
            // the later update writes it back. customForThisShow is not filled from the default,
            // so the stored row keeps its own value.
            item = favU

        }

        val cache = BatchData<ChannelSettingDBEntity>()

        var isModified = false
        // One timestamp is shared by every field changed in this call and by updateAt.
        val now = System.currentTimeMillis()
       if (sort != null) {
            isModified = true
            item.sort = sort
            item.sortAt = now
        }

        if (lastEid != null) {
            isModified = true
            item.lastEid = lastEid
            item.lastEidAt = now
        }

        if (playOrder != null) {
            isModified = true
            item.playOrder = playOrder
            item.playOrderAt = now
        }

        if (filter != null) {
            isModified = true
            item.filter = filter
            item.filterAt = now
        }
        if (pageType != null) {
            isModified = true
            item.pageType = pageType
            item.pageTypeAt = now
        }
    if (skipPlayed != null) {
            isModified = true
            item.skipPlayed = skipPlayed
            item.skipPlayedAt = now
        }

        if (autoDelete != null) {
            isModified = true
            item.autoDelete = autoDelete
            item.autoDeleteAt = now
        }
        if (autoDownloadSaveLimit != null) {
            isModified = true
            item.autoDownloadSaveLimit = autoDownloadSaveLimit
            item.autoDownloadSaveLimitAt = now
        }
        if (pushCount != null) {
            isModified = true
            item.pushCount = pushCount
            item.pushCountAt = now
        }
        if (speed != null) {
            isModified = true
            // Speed is clamped to the range 0 to 8: 12.0f becomes 8.0f, and -1.0f becomes 0.0f.
            // The event below still carries the argument as passed.
            val value = speed.coerceAtMost(8.0f).coerceAtLeast(0.0f)
            item.speed = value
            item.speedAt = now
        }

        if (isTrimSilence != null) {
            isModified = true
            item.trimSilence = isTrimSilence
            item.trimSilenceAt = now
        }
  if (skipFirst != null) {
            isModified = true
            item.skipFirst = skipFirst
            item.skipFirstAt = now
        }

        if (volumeBoost != null) {
            isModified = true
            // Volume boost uses the same 0 to 8 clamp as speed. For example, 9.5f is stored as
            // 8.0f.
            val value = volumeBoost.coerceAtMost(8.0f).coerceAtLeast(0.0f)
            item.volumeBoost = value
            item.volumeBoostAt = now
        }
        if (customForThisShow != null) {
            isModified = true
            item.customForThisShow = customForThisShow
            item.customForThisShowAt = now
        }

        // With every argument null, nothing is written, the buffer stays empty and no event is
        // queued.
        if (isModified) {
            item.updateAt = now
            getOPERATION_MODIFY()
            // Operation 1 keeps the row visible to the loads in this package, which exclude only
            // operation 2.
            item.operation = 1

            // Whether the row is inserted or updated depends on the lookup result taken before
            // default filling. If no stored row was found, the filled default is inserted.
            val model = if (favU == null) {
                delegate.insert(item)
            } else {
                delegate.update(item)
            }
            // The row returned by insert or update is passed to the buffer's process together with
            // 2.
            cache.process(2, model)

            // The event carries the constructor arguments as given, nulls included. Listeners can
            // see which fields this call set, with speed and volume boost unclamped.
            events.add(ChannelSettingsEvent(cid, sort,lastEid,playOrder,filter,pageType,skipPlayed,autoDelete,autoDownloadSaveLimit,pushCount, speed, isTrimSilence,skipFirst,volumeBoost, customForThisShow))
        }


        return database.obtainEventListResult(cache, events)
    }

}
