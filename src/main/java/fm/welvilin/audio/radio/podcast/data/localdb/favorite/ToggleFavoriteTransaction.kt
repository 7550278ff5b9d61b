/*
 * Toggles the favorite state of one record. An active favorite is marked OPERATION_DELETE and
 * updated. A missing or already deleted one is written as OPERATION_MODIFY with fresh timestamps
 * through upsert. Either way the written entity goes into a BatchData, with process code 3 on the
 * delete path and 1 on the upsert path, and the buffer is returned through obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.favorite

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_MODIFY
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_NONE
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord
import app.sync.entity.Favorite as FavoriteDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.proxy.PropertyState
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

class ToggleFavoriteTransaction constructor(
    private val database: FavoriteLocalDatabase,
    private val record: FavoriteRecord) : ((BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<FavoriteDBEntity>>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FavoriteDBEntity>> {
    val cachedBuffer = BatchData<FavoriteDBEntity>()
    // Favorite type and favorite id are matched together, so the same id under another type is a
    // different row.
    var favorite = delegate.select(FavoriteDBEntity::class.java).where(
        FavoriteDBEntity.favoriteTypeAttribute.eq(record.type)
            .and(FavoriteDBEntity.favoriteIdAttribute.eq(record.fid)))
        .get().firstOrNull()

    // An active favorite gets marked as deleted
    if(favorite != null && favorite.operation != OPERATION_DELETE){
      favorite.operation = OPERATION_DELETE

      delegate.update(favorite)?.also {
        cachedBuffer.process(3, it)
      }

      // This early return means the timestamps below are set only on the favoriting path.
      return database.obtainResult(cachedBuffer)
    }

    // One timestamp feeds all four time fields, so they hold exactly the same value.
    val now = System.currentTimeMillis()

    if(favorite == null){
      // When no row exists, a new entity is built from the record. Its OPERATION_NONE is
      // overwritten a few lines below.
      favorite = record.toEntity()
      favorite.operation = OPERATION_NONE
    }

    // A row that was marked deleted is revived in place, and its createAt is reset to now, so
    // favoriting again counts as new.
    favorite.operation = OPERATION_MODIFY
    favorite.createAt = now
    favorite.updateAt = now
    // The sort fields are set through the proxy with PropertyState.MODIFIED, so requery treats
    // them as changed and includes them in the write.
    favorite.proxy.set(FavoriteDBEntity.sortTsAttribute, now, PropertyState.MODIFIED)
    favorite.proxy.set(FavoriteDBEntity.sortTsAtAttribute, now, PropertyState.MODIFIED)

    // upsert covers both the newly built entity and a revived existing row.
    delegate.upsert(favorite)?.also {
      cachedBuffer.process(1, it)
    }

    return database.obtainResult(cachedBuffer)
  }
}
