/*
 * Removes the given cids from every tag that holds them by marking their live item rows as deleted
 * rather than removing the rows. The ids of the affected tags are gathered in a set, so each tag
 * is revisited once. Each such tag is then stamped as modified while it still has items, or as
 * deleted otherwise. Every tag that is saved again is handed to the buffer through deleteAll.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.TagItem as TagItemEntity
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseClearCidsInTags1(val database: TagsLocalDatabase, val cids: Collection<String>) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {

		val tagsCache = BatchData<TagsDBEntity>()
		val timestamp = System.currentTimeMillis()

		// Example: cids "a" and "b" that are both tagged in tag 7 give tagSet {7}, so tag 7 is
		// processed a single time.
		val tagSet = hashSetOf<Int>()

		cids.forEach { cid ->
			val items = delegate.select(TagItemEntity::class.java).where(TagItemEntity.cidProperty.equal(cid).and(TagItemEntity.operationProperty.notEqual(LocalDbExtensionsKt.OPERATION_DELETE))).get().toList()
			for (tagItem in items) {
				tagItem.operation = LocalDbExtensionsKt.OPERATION_DELETE
				tagItem.updateAt = timestamp
				delegate.update(tagItem)
						?.also {
							// An item adds its tag id only when its update returned a result.
							tagSet.add(tagItem.tagId)
						}
			}
		}

		val list = mutableListOf<TagsDBEntity>()
		for (id in tagSet) {
			val tag = delegate.findByKey(TagsDBEntity::class.java, id) ?: continue
			// fixTagState runs before tag.items is checked to choose between modify and delete.
			TagsLocalDatabase.fixTagState(delegate, tag, false)

			tag.updateAt = timestamp
			tag.operation = if (tag.items.isNotEmpty()) LocalDbExtensionsKt.OPERATION_MODIFY else LocalDbExtensionsKt.OPERATION_DELETE
			delegate.update(tag)?.let { list.add(it) }
		}

		tagsCache.deleteAll(list)

		return this.database.obtainResult(tagsCache)
	}
}
