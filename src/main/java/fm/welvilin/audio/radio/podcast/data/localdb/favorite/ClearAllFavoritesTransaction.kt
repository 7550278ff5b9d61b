/*
 * Marks every favorite as OPERATION_DELETE and updates it in place, so no rows are removed. It
 * reports only whether any favorite was updated. The local BatchData collects the updated entities
 * only to test that they exist; the buffer itself is not returned.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.favorite

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import data.localdb.extension.TransactionResult
import app.sync.entity.Favorite as FavoriteDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

class ClearAllFavoritesTransaction constructor(
    private val database: FavoriteLocalDatabase)
  : ((BlockingEntityStore<Persistable>) -> TransactionResult<Boolean>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<Boolean> {
    val cachedBuffer = BatchData<FavoriteDBEntity>()
    // toList loads all rows before the loop, so the updates do not run against an open query
    // result.
    val favorites = delegate.select(FavoriteDBEntity::class.java).get().toList()

    favorites.forEach {
      it.operation = OPERATION_DELETE

      delegate.update(it)?.also { entity ->
        cachedBuffer.process(3, entity)
      }
    }

    // Both arguments are the same flag. One updated favorite gives true, true; an empty table
    // gives false, false.
    return database.obtainResult(!cachedBuffer.isEmpty(), !cachedBuffer.isEmpty())
  }

}
