/*
 * Formats a SyncItem as its request recordKey and response code joined by a colon.
 */
package fm.welvilin.audio.radio.podcast.data.sync.base

import app.sync.push.model.SyncItem

object ApplyDataBatchLogDumpString2 : (SyncItem) -> String {
    override fun invoke(item: SyncItem): String =
        "${item.request.recordKey}:${item.response.code}"
}
