/*
 * Removes every Favorite row outright and logs the call under the WelvilinLocalDatabaseImpl tag.
 * It then returns an empty BatchData through obtainResult, with false as the second argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.favorite

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.Favorite as FavoriteDBEntity
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

class DeleteFavoritesTransaction constructor(
    private val database: FavoriteLocalDatabase) : ((BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<FavoriteDBEntity>>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FavoriteDBEntity>> {
    val cachedBuffer = BatchData<FavoriteDBEntity>()
    // value() runs the delete, and the removed-row count is ignored.
    delegate.delete(FavoriteDBEntity::class.java).get().value()
    cachedBuffer.clearData()
    LogFormatter.format("WelvilinLocalDatabaseImpl", "FavoriteLocalDatabase deleteData")
    // The returned buffer holds no entities, so callers cannot tell which favorites were removed
    // or whether there were any.
    return database.obtainResult(cachedBuffer, false)
  }

}
