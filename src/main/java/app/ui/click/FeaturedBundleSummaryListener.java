/*
 * Adapts SummaryClickListener to FeaturedAdapter.onBundleSummaryClick. The clicked Summary comes
 * from the callback while the enclosing SummaryBundle is the one captured at construction. The
 * adapter receives the bundle, then the view, then the summary, so each click is tied to both the
 * item and its group.
 */
package app.ui.click;

import android.view.View;

import app.tracking.SummaryClickListener;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleSummaryListener implements SummaryClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleSummaryListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onSummaryClick(View view, Summary summary) {
        adapter.onBundleSummaryClick(bundle, view, summary);
    }
}
