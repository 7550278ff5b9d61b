/*
 * Maps new-release records to EpisodeItems one for one, keeping input order.
 */
package fm.welvilin.audio.radio.podcast.data.store.newrelease

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem
import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord

object EpisodeNewReleaseItemsMapper : (ArrayList<NewReleaseRecord>) -> ArrayList<EpisodeItem> {
    override fun invoke(p1: ArrayList<NewReleaseRecord>): ArrayList<EpisodeItem> =
            ArrayList<EpisodeItem>().apply {
                for (r in p1) {
                    add(EpisodeItem().apply {
                        eid = r.eid
                        cid = r.cid
                        // The timestamp is sortTs, the same value FavoritedRecords sorts on for
                        // its own records.
                        timestamp = r.sortTs
                    })
                }
            }
}
