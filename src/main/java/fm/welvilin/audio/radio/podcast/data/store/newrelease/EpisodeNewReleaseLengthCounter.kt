/*
 * Counts the records in a new-release list, taking the same list type as the new-release mappers.
 */
package fm.welvilin.audio.radio.podcast.data.store.newrelease

import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord

object EpisodeNewReleaseLengthCounter : (ArrayList<NewReleaseRecord>) -> Int {
    override fun invoke(p1: ArrayList<NewReleaseRecord>): Int = p1.size
}
