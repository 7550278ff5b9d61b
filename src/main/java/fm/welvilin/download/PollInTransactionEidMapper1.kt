/*
 * Function object that maps an episode entity to its eId string.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

internal object PollInTransactionEidMapper1 : Function1<EpisodeEntity, String> {
    override fun invoke(it: EpisodeEntity): String = it.eId
}
