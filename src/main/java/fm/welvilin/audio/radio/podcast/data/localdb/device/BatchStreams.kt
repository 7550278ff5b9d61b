package fm.welvilin.audio.radio.podcast.data.localdb.device

import app.data.prefs.BatchBuffer
import io.reactivex.Observable

/** The items of the batch stored under action (BatchBuffer.dataStream), as the device transactions name it. */
internal fun <R> BatchBuffer<R>.actionStream(action: Int): Observable<R> = dataStream(action)
