/*
 * Soft-deletes the tag with the given name: the tag and each of its items get OPERATION_DELETE and
 * one shared timestamp, and all rows stay in the store. An unknown name returns an empty buffer
 * through finish. Otherwise the tag goes to process with code 3 and then to obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseDeleteTag1(val database: TagsLocalDatabase, val name: String) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		val cache = BatchData<TagsDBEntity>()
		val tag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(name)).get().firstOrNull()
				?: return this.database.finish(cache)

		// fixTagState runs before tag.items is read, so the loop sees the items as fixTagState
		// leaves them.
		TagsLocalDatabase.fixTagState(delegate, tag, false)

		val timestamp = System.currentTimeMillis()
		tag.updateAt = timestamp
		tag.operation = LocalDbExtensionsKt.OPERATION_DELETE
		for (tagItem in tag.items) {
			tagItem.updateAt = timestamp
			tagItem.operation = LocalDbExtensionsKt.OPERATION_DELETE
			// Items are saved one by one before the tag itself is updated.
			delegate.update(tagItem)
		}

		val candidate = delegate.update(tag)

		cache.process(3, candidate)
		return this.database.obtainResult(cache)
	}
}
