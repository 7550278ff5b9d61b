/*
 * Exposes ChannelRecord.itemKey() as an RxJava Function, so a stream can map each record to its
 * key.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.tags.store.ChannelRecord
import io.reactivex.functions.Function

object ItemKeyMapper : Function<ChannelRecord, Any?> {
    override fun apply(t: ChannelRecord): Any {
        return t.itemKey()
    }
}
