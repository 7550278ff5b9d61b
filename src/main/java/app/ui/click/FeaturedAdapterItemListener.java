/*
 * Adapts the four-argument TextClickListener callback to FeaturedAdapter.trackClick. It forwards
 * the view, name, id and channel unchanged to the adapter given at construction and keeps no other
 * state.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedAdapterItemListener implements TextClickListener {

    private final FeaturedAdapter adapter;

    public FeaturedAdapterItemListener(FeaturedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        adapter.trackClick(view, name, id, channel);
    }
}
