/*
 * Abstract base for RecyclerView scroll listeners, overriding the per-scroll onScrolled callback
 * that receives dx and dy.
 */
package fm.welvilin.audio.radio.podcast.ui.views.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        throw null;
    }
}
