/*
 * SummaryClickListener bound to one SummaryBundle. On each summary click it calls
 * FeaturedAdapter.onBundleItemClick with the bundle first, then the clicked view, then the
 * summary, which is a different argument order from the callback it receives.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

import app.tracking.SummaryClickListener;

public final class FeaturedSummaryCallbackC implements SummaryClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedSummaryCallbackC(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onSummaryClick(View view, Summary summary) {
        this.adapter.onBundleItemClick(this.bundle, view, summary);
    }
}
