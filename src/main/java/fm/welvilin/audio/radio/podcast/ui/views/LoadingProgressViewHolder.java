/*
 * A RecyclerView holder with no behaviour of its own. The View constructor passes the item view
 * straight to the base holder.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingProgressViewHolder extends RecyclerView.ViewHolder {

    protected LoadingProgressViewHolder() {
        super(null);
    }

    protected LoadingProgressViewHolder(View itemView) {
        super(itemView);
    }
}
