package fm.welvilin.audio.radio.podcast.data.localdb.tags

import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.TagItemEntity
import fm.welvilin.audio.radio.podcast.db.TagsDBEntity

/**
 * Removes all tag and tag item rows outright. The other transactions mark rows OPERATION_DELETE
 * instead.
 */
internal class TagsLocalDatabaseDeleteData1(private val database: TagsLocalDatabase) : kotlin.jvm.functions.Function1<io.requery.BlockingEntityStore<io.requery.Persistable>, TransactionResult<BatchData<TagsDBEntity>>> {
	override fun invoke(delegate: io.requery.BlockingEntityStore<io.requery.Persistable>): TransactionResult<BatchData<TagsDBEntity>> {
		delegate.delete(TagsDBEntity::class.java).get().value()
		delegate.delete(TagItemEntity::class.java).get().value()

		val batchBuffer = BatchData<TagsDBEntity>()

		batchBuffer.clearData()

		return this.database.finish(batchBuffer, false)
	}
}
