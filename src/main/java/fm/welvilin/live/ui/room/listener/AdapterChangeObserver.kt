package fm.welvilin.live.ui.room.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Only full-change notifications refresh the online count; item-range notifications do not.
 */
internal class AdapterChangeObserver(private val fragment: RoomFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.updateOnLineCount()
    }
}
