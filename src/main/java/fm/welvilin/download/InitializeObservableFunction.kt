/*
 * Startup pass over every stored EpisodeEntity that deletes or repairs rows and returns the file
 * paths to keep, the set InitializeRemainsFunction takes. Rows are deleted at once, while changed
 * rows are collected and written in one batch at the end.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import app.sync.entity.EpisodeInfo
import download.rx.AppLogger
import io.requery.BlockingEntityStore
import io.requery.Persistable

object InitializeObservableFunction : (BlockingEntityStore<Persistable>) -> HashSet<String> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): HashSet<String> {
        // The list is fully loaded first, so deleting rows inside the loop does not disturb
        // iteration.
        val result1 = delegate.select(EpisodeEntity::class.java).get().toList()
        val remains = HashSet<String>()
        val updated = ArrayList<EpisodeEntity>()
        result1.forEach { entity ->
            AppLogger.instance.debug("DownloadStorage", "initialize entity:" + entity.eId + " "
                    + entity.downloadStatus + " " + entity.filePath)
            if (entity.eId == null || entity.channel == null) {
                delegate.delete(entity)
                AppLogger.instance.debug("DownloadStorage", "initialize 1st step: delete invalid episodes")
            } else {
                var isChanged = false
                val status = entity.downloadStatus
                // A status-5 row from source 1 is dropped when any EpisodeInfo with its eid has
                // status other than 1 and operation other than 2; return@forEach then skips the
                // later steps.
                if (status == 5 && entity.source == 1) {
                    val eid = entity.eId
                    val invalid = delegate.count(EpisodeInfo::class.java).where(
                            EpisodeInfo.eidAttribute.eq(eid)
                                    .and(EpisodeInfo.statusAttribute.ne(1))
                                    .and(EpisodeInfo.operationAttribute.ne(2)))
                            .get()
                            .value() > 0
                    if (invalid) {
                        delegate.delete(entity)
                        AppLogger.instance.debug("DownloadStorage", "initialize 2nd step: select delete episodes")
                        return@forEach
                    }
                }

                // status keeps the value read before this assignment, so later checks still see 2
                // or 6, not 7.
                if (status == 2
                        || status == 6) {
                    AppLogger.instance.debug("DownloadStorage", "initialize 3rd step: correct episodes download status")
                    isChanged = true
                    entity.downloadStatus = 7
                }

                // The second test reads the updated field, so rows moved from 2 or 6 to 7 also get
                // their scope reset; only status-5 and status-1 rows keep theirs.
                if ((status != 5 && entity.downloadStatus != 1)) {
                    AppLogger.instance.debug("DownloadStorage", "initialize 4th step: reset all incomplete episodes NetworkScope")
                    entity.networkScope = 1
                    isChanged = true
                }

                if (isChanged) {
                    updated.add(entity)
                }

                // Paths are kept for every original status except 0, 4 and 5; e.g. a row read as 6
                // keeps its file even after becoming 7.
                if (status != 0
                        && status != 5
                        && status != 4) {
                    remains.add(entity.filePath)
                    AppLogger.instance.debug("DownloadStorage", "initialize 5th step: add remainsPath")
                }
            }
        }
        if (updated.isNotEmpty()) {
            AppLogger.instance.debug("DownloadStorage", "initialize 6th step: update entities")
            try {
                // A failed batch update is logged and swallowed, so the remains set is still
                // returned.
                delegate.update(updated)
            } catch (e: Throwable) {
                AppLogger.instance.debug("DownloadStorage", "initialize 6th step error! " + e.message)
            }

        }
        return remains
    }

}
