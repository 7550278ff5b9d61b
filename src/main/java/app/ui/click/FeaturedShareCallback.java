/*
 * Adapts TextClickListener to FeaturedAdapter. The view and the three strings are passed
 * unchanged, in the same order, to logFeatureClick.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

import app.tracking.TextClickListener;

public final class FeaturedShareCallback implements TextClickListener {
    private final FeaturedAdapter adapter;

    public FeaturedShareCallback(FeaturedAdapter featuredAdapter) {
        this.adapter = featuredAdapter;
    }

    @Override
    public final void onTextClick(View view, String str, String str2, String str3) {
        this.adapter.logFeatureClick(view, str, str2, str3);
    }
}
