/*
 * SummaryClickListener bound to one SummaryBundle that forwards each click to
 * FeaturedAdapter.onBundleSummaryClick as bundle, view, summary. It differs from
 * FeaturedSummaryCallbackC only in which adapter method it calls.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

import app.tracking.SummaryClickListener;

public final class FeaturedViewCallback implements SummaryClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedViewCallback(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onSummaryClick(View view, Summary summary) {
        this.adapter.onBundleSummaryClick(this.bundle, view, summary);
    }
}
