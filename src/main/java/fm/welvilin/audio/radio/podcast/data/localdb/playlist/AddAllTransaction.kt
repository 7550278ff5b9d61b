/*
 * Adds a list of episodes to one named playlist inside one transaction and is run as a function
 * over a BlockingDelegate. It loads the playlist's existing rows keyed by eid. For each episode it
 * reuses the matching row or builds a new one, and it upserts every row whose operation is not
 * already 1. Each upserted row goes into a BatchData under code 1, and outer.obtainResult wraps
 * that batch.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class AddAllTransaction(private val outer: PlaylistLocalDatabase,
                        private val name: String,
                        private val updateEpisodes: ArrayList<Episode>)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {


    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        val items = BatchData<PlaylistDBEntity>()

        // Keyed by eid so each incoming episode finds its row in one lookup; the query has no
        // operation filter, so rows at operation 2 are matched too.
        val currentMap = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(name))
                .get()
                .toMap(PlaylistDBEntity.EID)

        // Grows by one per episode, so three episodes starting at 1000 get sortTs 1000, 1001 and
        // 1002.
        var ts = System.currentTimeMillis()

        updateEpisodes.forEach { episode ->

            val item = currentMap[episode.eid] ?: PlaylistDBEntity().apply {
                this.eid = episode.eid
                this.cid = episode.cid
                this.name = this@AddAllTransaction.name
                this.createAt = ts
                this.updateAt = ts
                this.sortTs = ts
                this.sortTsAt = ts
                this.operation = 0
            }

            // Rows already at operation 1 are left untouched, so re-adding an episode does not
            // move it; a new row starts at 0 and always passes. ts still advances for skipped
            // rows.
            if (item.operation != 1) {
                item.apply {
                    updateAt = ts
                    createAt = ts
                    sortTs = ts
                    sortTsAt = ts
                    operation = 1
                }

                // A null result leaves the row out of the batch.
                val result = delegate.upsert<PlaylistDBEntity>(item)
                if (result != null) {
                    items.process(1, result)
                }
            }

            // keep the added episodes in their given order
            ts++
        }

        return outer.obtainResult(items)
    }

}
