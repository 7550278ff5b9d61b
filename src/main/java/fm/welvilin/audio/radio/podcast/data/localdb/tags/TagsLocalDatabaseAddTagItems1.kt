/*
 * Adds a set of cids to the tag with the given name in one store transaction, and creates the tag
 * when no row has that name. The tag is marked as modified and saved first, so it has a stored id
 * before any item row is built against it. Then one fresh item row for each distinct cid is
 * upserted in a single call. Unlike UpdateTag1, existing items are neither read nor removed.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.TagItem as TagItemEntity
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseAddTagItems1(val database: TagsLocalDatabase, val name: String, val cids: Collection<String>) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		val timestamp = System.currentTimeMillis()
		var tag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(name)).get().firstOrNull()
		if (null == tag) {
			tag = this.database.createDefaultTagEntity(name)
		}

		// Duplicate cids collapse here, so ["x", "x", "y"] yields two item rows.
		val cidsSet = this.cids.toHashSet()

		tag.updateAt = timestamp
		tag.operation = LocalDbExtensionsKt.OPERATION_MODIFY
		tag.itemChanged = true
		// An id of 0 means the tag was never stored, so a newly created tag is inserted and an
		// existing one is updated.
		val entity = if (tag.id != 0) delegate.update(tag) else delegate.insert(tag)

		val cacheData = BatchData<TagsDBEntity>()

		val beChanged = mutableListOf<TagItemEntity>()
		// Items are built only when the saved tag has a non-zero id, because each item carries it
		// as tagId.
		if (entity.id != 0) {
			for (cid in cidsSet) {
				val tagItem = TagItemEntity()
				tagItem.cid = cid
				tagItem.createAt = timestamp
				tagItem.updateAt = timestamp
				tagItem.operation = LocalDbExtensionsKt.OPERATION_MODIFY
				tagItem.tagId = tag.id
				beChanged.add(tagItem)
			}
		}

		if (beChanged.isNotEmpty()) {
			delegate.upsert(beChanged)
		}

		// Here fixTagState runs after the items are upserted and is given the saved entity.
		TagsLocalDatabase.fixTagState(delegate, entity, false)
		cacheData.process(2, entity)
		return this.database.obtainResult(cacheData)
	}
}
