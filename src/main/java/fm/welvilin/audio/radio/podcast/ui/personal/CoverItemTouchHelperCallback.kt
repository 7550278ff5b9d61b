/*
 * An ItemTouchHelper callback that reorders the adapter's data list in place as a long-press drag
 * passes over other covers, and notifies the adapter of each move.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Lets the covers of a [CoverAdapter] be dragged into another order (the add slot stays put and
 * takes no drop); nothing is swiped away.
 */
class CoverItemTouchHelperCallback(private val adapter: CoverAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The add slot, at position data.size, and holders with no position (-1) get no flags, so
        // they cannot be dragged.
        if (viewHolder.adapterPosition !in adapter.data.indices) return 0
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Refuses drops onto the add slot, which keeps it last.
        if (from !in adapter.data.indices || to !in adapter.data.indices) return false
        // Each call swaps the two covers and reports the move, so data and the shown order stay in
        // step.
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true
}
