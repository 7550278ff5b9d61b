/*
 * Replaces the cid set of the tag with the given name and creates the tag if needed. Existing
 * items are read by tag id before the tag is saved. Each requested cid then reuses its existing
 * row or gets a new one, marked as modified. Rows left over in the map are marked deleted. All
 * changed items are upserted in one call, and the tag goes to the buffer with code 2.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.TagItem as TagItemEntity
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseUpdateTag1(val database: TagsLocalDatabase, val name: String, val cids: Collection<String>) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		val timestamp = System.currentTimeMillis()
		var tag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(name)).get().firstOrNull()
		if (null == tag) {
			tag = this.database.createDefaultTagEntity(name)
		}

		val existsItems = hashMapOf<String, TagItemEntity>()
		// A tag with id 0 has no stored items, so the lookup is skipped.
		if (tag.id != 0) {
			delegate.select(TagItemEntity::class.java).where(TagItemEntity.tagIdProperty.equal(tag.id)).get().toList().associateByTo(existsItems) { it.cid }
		}
		val cidsSet = this.cids.toHashSet()

		tag.updateAt = timestamp
		tag.operation = LocalDbExtensionsKt.OPERATION_MODIFY
		tag.itemChanged = true
		val entity = if (tag.id != 0) delegate.update(tag) else delegate.insert(tag)

		val cacheData = BatchData<TagsDBEntity>()

		val beChanged = mutableListOf<TagItemEntity>()
		if (entity.id != 0) {
			for (cid in cidsSet) {
				// remove takes each reused row out of the map, so only rows for cids that were not
				// requested remain for the delete loop. Example: stored a and b with requested b
				// and c give b modified, c new and a deleted.
				var tagItem: TagItemEntity? = existsItems.remove(cid)
				// The lookup has no operation filter, so a row that was marked deleted earlier is
				// reused here and becomes modified again.
				if (tagItem != null) {
					tagItem.updateAt = timestamp
					tagItem.operation = LocalDbExtensionsKt.OPERATION_MODIFY
				} else {
					tagItem = TagItemEntity()
					tagItem.cid = cid
					tagItem.createAt = timestamp
					tagItem.updateAt = timestamp
					tagItem.operation = LocalDbExtensionsKt.OPERATION_MODIFY
					tagItem.tagId = tag.id
				}
				entity.items.add(tagItem)
				beChanged.add(tagItem)
			}

			// With an empty cid list, every stored item ends up here, yet the tag itself still
			// stays modified.
			for (tagItem in existsItems.values) {
				tagItem.updateAt = timestamp
				tagItem.operation = LocalDbExtensionsKt.OPERATION_DELETE
				beChanged.add(tagItem)
			}
		}

		if (beChanged.isNotEmpty()) {
			delegate.upsert(beChanged)
		}

		cacheData.process(2, entity)
		return this.database.finish(cacheData)
	}
}
