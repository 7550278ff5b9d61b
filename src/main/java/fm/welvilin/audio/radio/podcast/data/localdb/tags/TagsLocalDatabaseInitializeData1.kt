/*
 * Loads every tag not marked deleted, runs fixTagState on each one and wraps them in a
 * TagsReducer._OnTagsChangedAction, which is passed to finish with false. Unlike Reload1, it does
 * not clear the buffer first and returns a reducer action rather than the buffer.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.tags.store.TagsReducer
import fm.welvilin.audio.radio.podcast.db.TagsDBEntity

internal class TagsLocalDatabaseInitializeData1(private val database: TagsLocalDatabase) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<TagsReducer._OnTagsChangedAction>> {
	override fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<TagsReducer._OnTagsChangedAction> {

		// The query filters out soft-deleted tags, so they never reach the buffer.
		val tags = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.operationAttr.notEqual(LocalDbExtensionsKt.OPERATION_DELETE)).get().toList()

		for (tagItem in tags) {
			TagsLocalDatabase.fixTagState(delegate, tagItem, false)
		}

		val batchBuffer = BatchData<TagsDBEntity>()
		// The same entity instances that fixTagState has just handled go into the buffer.
		batchBuffer.updateAll(tags)
		return this.database.finish(TagsReducer._OnTagsChangedAction(batchBuffer), false)
	}
}
