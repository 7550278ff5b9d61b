/*
 * Renames the tag oldTag to newTag in one transaction and leaves a deletion record under the old
 * name. If a live tag already holds newTag, or no tag holds oldTag, nothing is written and finish
 * gets an empty buffer. A tag named newTag that is already marked deleted is reused as the record
 * for oldTag. Otherwise a new default entity is made for that record. In both cases the renamed
 * tag keeps its row and id.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import app.sync.entity.Tag as TagsDBEntity
import java.util.UUID
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseChangeTagName1(val database: TagsLocalDatabase, val newTag: String, val oldTag: String) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		val tagsCache = BatchData<TagsDBEntity>()
		val beTemplateTag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(newTag)).get().firstOrNull()
		// A deleted record under newTag does not block the rename, because it is reused below.
		if (beTemplateTag != null) {
			if (beTemplateTag.operation != LocalDbExtensionsKt.OPERATION_DELETE) {
				return this.database.finish(tagsCache)
			}
		}

		val tag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(oldTag)).get().firstOrNull()
				?: return this.database.finish(tagsCache)

		val timestamp = System.currentTimeMillis()
		if (beTemplateTag != null) {
			// beTemplateTag
			beTemplateTag.tagName = UUID.randomUUID().toString()
			beTemplateTag.updateAt = timestamp
			// The record copies createAt and both sort fields from the renamed tag, as the new
			// record in the else branch does.
			beTemplateTag.createAt = tag.createAt
			beTemplateTag.operation = LocalDbExtensionsKt.OPERATION_DELETE
			beTemplateTag.sortTs = tag.sortTs
			beTemplateTag.sortTsAt = tag.sortTsAt
			delegate.update(beTemplateTag)
			tagsCache.process(3, beTemplateTag)

			// tag
			tag.tagName = newTag
			tag.updateAt = timestamp
			tag.operation = LocalDbExtensionsKt.OPERATION_MODIFY
			tag.itemChanged = true
			val candidate = delegate.update(tag)
			if (candidate != null) {
				TagsLocalDatabase.fixTagState(delegate, candidate, false)
				tagsCache.process(2, candidate)
			}

			// beTemplateTag
			beTemplateTag.tagName = oldTag
			delegate.update(beTemplateTag)
			// The same entity is passed to process with code 3 twice, once after each of its two
			// updates.
			tagsCache.process(3, beTemplateTag)
		} else {
			// tagInDb
			val tagInDb = this.database.createDefaultTagEntity(this.oldTag)
			tagInDb.updateAt = timestamp
			tagInDb.createAt = tag.createAt
			tagInDb.operation = LocalDbExtensionsKt.OPERATION_DELETE
			tagInDb.sortTs = tag.sortTs
			tagInDb.sortTsAt = tag.sortTsAt

			// tag
			tag.tagName = newTag
			tag.updateAt = timestamp
			tag.operation = LocalDbExtensionsKt.OPERATION_MODIFY
			tag.itemChanged = true
			val candidate = delegate.update(tag)
			if (candidate != null) {
				TagsLocalDatabase.fixTagState(delegate, candidate, false)
				tagsCache.process(2, candidate)
			}

			// tagInDb
			delegate.upsert(tagInDb)
			tagsCache.process(3, tagInDb)
		}

		return this.database.finish(tagsCache)
	}
}
