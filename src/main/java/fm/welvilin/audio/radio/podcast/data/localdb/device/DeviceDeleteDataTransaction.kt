/*
 * Deletes every Device row through the requery store the caller passes in, and returns an
 * EmptyAction through the device database's obtainResult, with false as its second argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.device

import fm.welvilin.audio.radio.podcast.data.EmptyAction
import data.localdb.extension.TransactionResult
import app.sync.entity.Device as DeviceDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.device.DeviceDatabase as DeviceLocalDatabase

class DeviceDeleteDataTransaction constructor(private val database: DeviceLocalDatabase)
  : ((BlockingEntityStore<Persistable>) -> TransactionResult<EmptyAction>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<EmptyAction> {
    // Calling value() runs the bulk delete; the row count it returns is dropped, so an empty table
    // gives the same result.
    delegate.delete(DeviceDBEntity::class.java).get().value()
    return database.obtainResult(EmptyAction(), false)
  }
}
