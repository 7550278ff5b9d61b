/*
 * Click listener bound to one SummaryBundle that forwards each click, with the bundle and the
 * clicked view, to FeaturedAdapter.onBundleMoreClick. The bundle field is final, so each bundle
 * needs a separate instance.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedIndicatorClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedIndicatorClickListener(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onBundleMoreClick(this.bundle, view);
    }
}
