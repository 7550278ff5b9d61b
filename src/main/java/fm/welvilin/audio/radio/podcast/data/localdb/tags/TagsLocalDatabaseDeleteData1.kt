/*
 * Wipes all tag and tag item rows from the store with real deletes rather than operation marks. It
 * then returns a cleared buffer through finish with false.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.TagItem as TagItemEntity
import app.sync.entity.Tag as TagsDBEntity
import k.a.a.a.a.b.p6.tags.TagsLocalDatabase

internal class TagsLocalDatabaseDeleteData1(private val database: TagsLocalDatabase) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		// value() executes each bulk delete, and the row counts it returns are discarded. The tag
		// table is emptied before the item table.
		delegate.delete(TagsDBEntity::class.java).get().value()
		delegate.delete(TagItemEntity::class.java).get().value()

		val batchBuffer = BatchData<TagsDBEntity>()

		batchBuffer.clearData()

		return this.database.finish(batchBuffer, false)
	}
}
