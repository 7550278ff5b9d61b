/*
 * Opens the adapter's selection action mode when a grid item is long-pressed and marks that item;
 * the mode is stored in adapter.mActionMode, so later presses open no second one.
 */
package app.channel.share

import android.view.View
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import fm.welvilin.audio.radio.podcast.ui.subscribed.GridViewHolder
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter

@Suppress("DEPRECATION")
class SubscribedGridLongClickListener(private val holder: GridViewHolder, private val adapter: SubscribedContentAdapter) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (adapter.mActionMode == null) {
            // The view's context must be an RxAppCompatActivity, or this cast throws
            // ClassCastException.
            adapter.mActionMode = (view.context as RxAppCompatActivity).startSupportActionMode(adapter.ActionModeCallback(view.context))
            adapter.updateActionModeSelected(holder.itemView, holder.adapterPosition)
        }
        // Returning true marks the long press as handled even when a mode is already open.
        return true
    }

}
