/*
 * Maps one batch action to a lazily iterated sequence over its data items.
 */
package fm.welvilin.audio.radio.podcast.data.localdb

import app.data.prefs.BatchBuffer as BatchData

object BatchDataItemsStream : Function1<BatchData<*>.BatchAction, Sequence<Any?>> {
  override fun invoke(it: BatchData<*>.BatchAction): Sequence<Any?> {
    return it.data.asSequence()
  }
}
