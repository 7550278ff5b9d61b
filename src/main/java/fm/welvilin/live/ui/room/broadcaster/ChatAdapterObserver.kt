package fm.welvilin.live.ui.room.broadcaster

import androidx.recyclerview.widget.RecyclerView

class ChatAdapterObserver(private val fragment: BroadcasterFragment) : RecyclerView.AdapterDataObserver() {

  /**
   * Only whole-dataset changes refresh the online count; range notifications don't.
   */
  override fun onChanged() {
    fragment.updateOnLineCount()
  }
}
