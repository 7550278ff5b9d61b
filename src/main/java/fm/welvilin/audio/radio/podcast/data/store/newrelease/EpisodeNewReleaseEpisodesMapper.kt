/*
 * Builds one Episode per new-release record, in input order; an empty list gives an empty list.
 */
package fm.welvilin.audio.radio.podcast.data.store.newrelease

import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord

object EpisodeNewReleaseEpisodesMapper : (ArrayList<NewReleaseRecord>) -> ArrayList<Episode> {
    override fun invoke(p1: ArrayList<NewReleaseRecord>): ArrayList<Episode> =
            ArrayList<Episode>().apply {
                for (r in p1) {
                    add(Episode().apply {
                        eid = r.eid
                        cid = r.cid
                        // Only eid, cid and timestamp are set, so every other field keeps what
                        // Episode() gives it.
                        timestamp = r.sortTs
                    })
                }
            }
}
