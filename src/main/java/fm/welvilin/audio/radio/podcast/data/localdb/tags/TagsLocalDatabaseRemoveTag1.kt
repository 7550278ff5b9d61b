/*
 * Removes cids from tags, where each map key is a tag name and its value holds the cids to drop.
 * For each tag found, the matching items are marked deleted. If at least one of those updates
 * succeeded, the tag is stamped again: deleted when every item is now deleted, modified otherwise.
 * It is then recorded in the buffer. Names that match no tag are skipped, and so are tags where
 * none of the listed cids matched.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.Tag as TagsDBEntity
import io.reactivex.Observable
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseRemoveTag1(val database: TagsLocalDatabase, val map: Map<String, Collection<String>>) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		val batchData = BatchData<TagsDBEntity>()

		val timestamp = System.currentTimeMillis()

		for (entry in this.map) {
			val tag = delegate.select(TagsDBEntity::class.java)
					.where(TagsDBEntity.tagNameAttr.equal(entry.key))
					.get()
					.firstOrNull() ?: continue

			TagsLocalDatabase.fixTagState(delegate, tag, false)

			var changedCount = 0

			// update tagItems
			val tagItemMap = Observable.fromIterable(tag.items).toMap({ it.cid }, { it }).blockingGet()

			for (value in entry.value) {
				val tagItem = tagItemMap[value] ?: continue
				tagItem.operation = LocalDbExtensionsKt.OPERATION_DELETE
				tagItem.updateAt = timestamp
				if (delegate.update(tagItem) != null) {
					changedCount += 1
				}
			}

			// This count is taken after the loop, so items just marked are counted together with
			// those already deleted. Example: with items a, b and c, where c is already deleted,
			// removing a gives 2 of 3 and the tag stays modified. Removing a and b gives 3 of 3
			// and the tag is deleted.
			val deletedCount = Observable.fromIterable(tag.items).filter { it.operation == LocalDbExtensionsKt.OPERATION_DELETE }.count().blockingGet().toInt()

			// update tag
			if (changedCount > 0) {
				tag.updateAt = timestamp
				tag.itemChanged = true
				if (tag.items.size != deletedCount) {
					tag.operation = LocalDbExtensionsKt.OPERATION_MODIFY
				} else {
					tag.operation = LocalDbExtensionsKt.OPERATION_DELETE
				}
				delegate.update(tag)?.let {
					// 2 marks an updated tag, 3 a deleted one
					when (it.operation) {
						LocalDbExtensionsKt.OPERATION_MODIFY -> {
							batchData.process(2, it)
						}
						LocalDbExtensionsKt.OPERATION_DELETE -> {
							batchData.process(3, it)
						}
					}
				}
			}
		}

		return this.database.obtainResult(batchData)
	}
}
