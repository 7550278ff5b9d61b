/*
 * Forwards every click, with the clicked view, to the captured FeaturedAdapter's onFooterClick.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedAdapterClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;

    public FeaturedAdapterClickListener(FeaturedAdapter featuredAdapter) {
        this.adapter = featuredAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onFooterClick(view);
    }
}
