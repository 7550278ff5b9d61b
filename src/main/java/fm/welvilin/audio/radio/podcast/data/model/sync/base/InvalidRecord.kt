package fm.welvilin.audio.radio.podcast.data.model.sync.base

import io.requery.Persistable

/**
 * Stands for a record that could not be read (unknown table, bad data); it is never stored.
 */
object InvalidRecord : BaseRecord {
    override fun getCreateTs(): Long = 0L

    override fun getOpt(): Int = 0

    override fun getRecordKey(): String = ""

    override fun getTableName(): String = ""

    override fun getUpdateTs(): Long = 0L

    override fun toEntity(): Persistable = throw IllegalStateException("an invalid record has no entity")
}
