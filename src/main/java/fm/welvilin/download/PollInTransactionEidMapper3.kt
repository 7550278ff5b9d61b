/*
 * Maps each episode entity passed in to its eId string value.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity

internal object PollInTransactionEidMapper3 : Function1<EpisodeEntity, String> {

    override fun invoke(it: EpisodeEntity): String = it.eId

}
