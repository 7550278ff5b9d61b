/*
 * Keeps batch actions whose action code appears in the given array; an empty array rejects all of
 * them.
 */
package fm.welvilin.audio.radio.podcast.data.localdb

import app.data.prefs.BatchBuffer as BatchData

class BatchDataFilter<R>(private val actions: IntArray): Function1<BatchData<R>.BatchAction, Boolean> {
  override fun invoke(it: BatchData<R>.BatchAction): Boolean {
    return actions.contains(it.action)
  }
}
