/*
 * Reads the history rows whose operation column is not 2 and wraps them in an
 * OnHistoriesChangedAction for EpisodeHistoriesReducer, using a batch buffer to carry them. It
 * only reads and writes nothing back. The action is returned through obtainResult with false as
 * the second argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.histories

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.history.reducer.EpisodeHistoriesReducer
import app.sync.entity.HistoryEntry as HistoriesDBEntity
import app.player.util.LogFormatter
import app.db.history.HistoryDatabase as HistoriesLocalDatabase

class HistoriesLocalDatabaseInitializeData(
    private val histories: HistoriesLocalDatabase
) : Function1<BlockingDelegate, TransactionResult<EpisodeHistoriesReducer.OnHistoriesChangedAction>> {
    override fun invoke(p1: BlockingDelegate): TransactionResult<EpisodeHistoriesReducer.OnHistoriesChangedAction> {
        val all = BatchData<HistoriesDBEntity>()

        // the empty attribute array picks the vararg overload
        val items = p1.select(HistoriesDBEntity::class.java)
            .where(HistoriesDBEntity.OPERATION.notEqual(2))
            .get().toList()

        // updateAll gets an empty list when no row qualifies, and the action is still built and
        // returned.
        all.updateAll(items)
        items.size

        LogFormatter.format(
            "WelvilinLocalDatabaseImpl", "HistoriesLocalDatabase initialize")

        return histories.obtainResult(EpisodeHistoriesReducer.OnHistoriesChangedAction(all), false)
    }

}
