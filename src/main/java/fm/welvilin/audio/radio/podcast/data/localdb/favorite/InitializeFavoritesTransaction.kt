/*
 * Loads the favorites whose operation attribute is not 2 into a new BatchData and wraps it in a
 * FavoritedEpisodesReducer.ResultAction for the favorite database's obtainResult. It only reads;
 * nothing is written to the store.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.favorite

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.favorite.reducer.FavoritedEpisodesReducer
import app.sync.entity.Favorite as FavoriteDBEntity
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

class InitializeFavoritesTransaction constructor(
    private val database: FavoriteLocalDatabase) : ((BlockingEntityStore<Persistable>) -> TransactionResult<FavoritedEpisodesReducer.ResultAction>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<FavoritedEpisodesReducer.ResultAction> {
    val cachedBuffer = BatchData<FavoriteDBEntity>()
    // Load every favorite that is not marked as deleted
    val favorites = delegate.select(FavoriteDBEntity::class.java).where(
      FavoriteDBEntity.operationAttribute.ne(2)).get().toList()
    // updateAll fills the new buffer with exactly the rows the query returned.
    cachedBuffer.updateAll(favorites)
    favorites.size

    LogFormatter.format("WelvilinLocalDatabaseImpl", "FavoriteLocalDatabase initialize")

    // Unlike ReloadFavoritesTransaction, the buffer is wrapped in a ResultAction, and false is
    // passed as the second obtainResult argument.
    return database.obtainResult(FavoritedEpisodesReducer.ResultAction(cachedBuffer), false)
  }
}
