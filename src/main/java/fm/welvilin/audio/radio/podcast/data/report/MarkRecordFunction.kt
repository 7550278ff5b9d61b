/*
 * Sets state 1 on each given record inside the supplied store, and returns what the store's update
 * gives back as a new ArrayList, so the caller's entities change in place.
 */
package fm.welvilin.audio.radio.podcast.data.report

import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class MarkRecordFunction(private val list: MutableList<ReportRecordEntity>) : Function1<BlockingEntityStore<Persistable>, ArrayList<ReportRecordEntity>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): ArrayList<ReportRecordEntity> {
        // Sets state 1 on every record and writes the change back
        list.forEach {
            it.state = 1
        }

        return ArrayList<ReportRecordEntity>().apply {
            addAll(delegate.update(list))
        }

    }
}
