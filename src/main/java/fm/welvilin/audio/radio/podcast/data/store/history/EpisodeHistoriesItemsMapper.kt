/*
 * Turns history records into EpisodeItems one for one, in input order, copying eid and cid.
 */
package fm.welvilin.audio.radio.podcast.data.store.history

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord

object EpisodeHistoriesItemsMapper : (ArrayList<HistoryRecord>) -> ArrayList<EpisodeItem> {
    override fun invoke(p1: ArrayList<HistoryRecord>): ArrayList<EpisodeItem> =
            ArrayList<EpisodeItem>().apply {
                for (r in p1) {
                    add(EpisodeItem().apply {
                        eid = r.eid
                        cid = r.cid
                        // The item timestamp comes from updateAt here, while both new-release
                        // mappers use sortTs.
                        timestamp = r.updateAt
                    })
                }
            }
}
