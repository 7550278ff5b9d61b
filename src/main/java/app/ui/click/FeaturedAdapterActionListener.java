/*
 * Bridges the TextClickListener callback to the featured adapter's logClick, forwarding the view
 * and all three string arguments unchanged and in the same order.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedAdapterActionListener implements TextClickListener {
    private final FeaturedAdapter adapter;

    public FeaturedAdapterActionListener(FeaturedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void logClick(View view, String str, String str2, String str3) {
        adapter.logClick(view, str, str2, str3);
    }
}
