/*
 * Adapts TextClickListener to FeaturedAdapter.logSectionClick. It passes the view, name, id and
 * channel through unchanged, and the adapter is its only state.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedItemLinkListener implements TextClickListener {

    private final FeaturedAdapter adapter;

    public FeaturedItemLinkListener(FeaturedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        adapter.logSectionClick(view, name, id, channel);
    }
}
