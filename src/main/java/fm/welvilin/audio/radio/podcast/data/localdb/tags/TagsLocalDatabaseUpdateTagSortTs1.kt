/*
 * Sets the sort value of tags by name, from a map of tag name to sortTs. Each tag found runs
 * through fixTagState and gets its sortTs and a shared sortTsAt. It is then saved and recorded
 * with code 2. Unknown names are skipped.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseUpdateTagSortTs1(val database: TagsLocalDatabase, val timestamp: Map<String, Long>) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override operator fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {

		val tagsCache = BatchData<TagsDBEntity>()

		// This local variable shadows the timestamp property, so the map is reached as
		// this.timestamp below.
		val timestamp = System.currentTimeMillis()

		for (entry in this.timestamp) {
			val tag = delegate.select(TagsDBEntity::class.java).where(TagsDBEntity.tagNameAttr.equal(entry.key)).get().firstOrNull() ?: continue

			TagsLocalDatabase.fixTagState(delegate, tag, false)

			tag.sortTs = entry.value
			// updateAt and operation are left as they were, so only the two sort fields change.
			tag.sortTsAt = timestamp

			val candidate = delegate.update(tag)
			tagsCache.process(2, candidate)
		}

		return this.database.finish(tagsCache)
	}
}
