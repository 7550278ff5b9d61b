/*
 * Applies a download-status change to the EpisodeEntity whose eIdKey matches eid and returns a
 * Result holding at most one episode. invoke reads that entity, writes the new status only when it
 * differs from the stored one, and adds the value returned by delegate.a to the list.
 */
package fm.welvilin.download.core

import app.episodes.callback.EpisodesFilter
import download.rx.database.DownloadDatabase
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

/**
 * Moves the episode with the given id to a new download status and stores it.
 */
class DownloadDatabaseTransitionTo1(
    private val database: DownloadDatabase,
    private val eid: String,
    private val downloadStatus: Int,
    private val clearNetworkScope: Boolean,
    private val callable: EpisodesFilter?
) : (BlockingEntityStore<Persistable>) -> DownloadDatabase.Result<ArrayList<EpisodeEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): DownloadDatabase.Result<ArrayList<EpisodeEntity>> {
        val episodes = ArrayList<EpisodeEntity>(1)
        val last = delegate.a(EpisodeEntity::class.java)
            .c(EpisodeEntity.eIdKey.b(eid))
            .get().A()

        if (last != null) {
            // When the status is already equal, nothing is written and the list stays empty, yet
            // the Result still gets true because an entity was found.
            if (last.downloadStatus != downloadStatus) {
                last.networkScope = if (clearNetworkScope) 1 else last.networkScope

                // Status 5 also resets downloadTimestamp to 0.
                if (downloadStatus == 5) {
                    last.downloadTimestamp = 0L
                }

                if (downloadStatus == 1) {
                    throw NullPointerException()
                }
                last.downloadStatus = downloadStatus
                val result = delegate.a(last)
                // Only a non-null value is added; callable, if given, receives an empty list
                // rather than the episode.
                if (result != null) {
                    callable?.matches(emptyList())
                    episodes.add(result)
                }
            }
            return DownloadDatabase.Result(episodes, true)
        }

        return DownloadDatabase.Result(episodes)
    }
}
