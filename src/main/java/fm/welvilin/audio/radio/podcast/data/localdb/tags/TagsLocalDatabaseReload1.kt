/*
 * Rebuilds the tag list from the store. All tags not marked deleted are loaded and passed through
 * fixTagState, then added to a fresh buffer after clearData. That buffer is returned through
 * finish.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseReload1(val database: TagsLocalDatabase) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {

		val tags = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.operationAttr.notEqual(LocalDbExtensionsKt.OPERATION_DELETE)).get().toList()

		for (tagItem in tags) {
			TagsLocalDatabase.fixTagState(delegate, tagItem, false)
		}

		val batchBuffer = BatchData<TagsDBEntity>()
		// clearData is called before updateAll, so the clear comes first on the buffer and the
		// loaded tags follow it.
		batchBuffer.clearData()
		batchBuffer.updateAll(tags)
		return this.database.finish(batchBuffer)
	}
}
