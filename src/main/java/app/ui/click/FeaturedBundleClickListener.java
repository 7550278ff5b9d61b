/*
 * Click listener tied to one SummaryBundle. On each click it calls the adapter's onBundleClick
 * with that bundle and the clicked view, so each bundle needs its own listener instance.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleClickListener(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onBundleClick(this.bundle, view);
    }
}
