/*
 * Marks the device with the given id as OPERATION_DELETE and keeps its row, then returns the
 * updated entity in a BatchData through the device database's obtainResult. If no row matches
 * deviceIdAttribute, nothing is written and the buffer stays empty.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.device

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import data.localdb.extension.TransactionResult
import app.sync.entity.Device as DeviceDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.device.DeviceDatabase as DeviceLocalDatabase

class LogoutDeviceTransaction constructor(
    private val database: DeviceLocalDatabase,
    private val deviceId: String)
  : ((BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<DeviceDBEntity>>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<DeviceDBEntity>> {
    val cachedBuffer = BatchData<DeviceDBEntity>()
    // If several rows share the id, only the first returned is marked.
    val device = delegate.select(DeviceDBEntity::class.java)
        .where(DeviceDBEntity.deviceIdAttribute.eq(deviceId))
        .get().firstOrNull()

    if (device != null) {
      device.setOperation(OPERATION_DELETE)
      // The entity goes into the buffer, with process code 3, only when update returns a non-null
      // value.
      delegate.update(device)?.also {
        cachedBuffer.process(3, it)
      }
    }
    return database.obtainResult(cachedBuffer)
  }
}
