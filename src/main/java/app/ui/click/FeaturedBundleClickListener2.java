/*
 * Click listener for an item inside a summary bundle; it forwards the captured bundle and the
 * clicked view to the featured adapter's onBundleItemClick.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleClickListener2 implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleClickListener2(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBundleItemClick(bundle, view);
    }
}
