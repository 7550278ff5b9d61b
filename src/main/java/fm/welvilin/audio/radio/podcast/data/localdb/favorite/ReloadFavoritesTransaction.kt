/*
 * Reads the favorites whose operation attribute is not 2 into a new BatchData and returns that
 * buffer through the single-argument obtainResult. The query is the same as in
 * InitializeFavoritesTransaction; the two differ only in the result type and in which obtainResult
 * overload they call.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.favorite

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.Favorite as FavoriteDBEntity
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

class ReloadFavoritesTransaction constructor(
    private val database: FavoriteLocalDatabase) : ((BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<FavoriteDBEntity>>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FavoriteDBEntity>> {
    val cachedBuffer = BatchData<FavoriteDBEntity>()
    cachedBuffer.clearData()
    // Load every favorite that is not marked as deleted
    val favorites = delegate.select(FavoriteDBEntity::class.java).where(FavoriteDBEntity.operationAttribute.ne(2)).get().toList()
    // The buffer ends up holding exactly the rows the query returned, for example none when every
    // favorite has operation 2.
    cachedBuffer.updateAll(favorites)
    favorites.size

    LogFormatter.format("WelvilinLocalDatabaseImpl", "FavoriteLocalDatabase initialize")

    // This uses the single-argument overload, as the toggle and logout transactions do, rather
    // than passing false.
    return database.obtainResult(cachedBuffer)
  }
}
