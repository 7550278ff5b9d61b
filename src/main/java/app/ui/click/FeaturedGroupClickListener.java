/*
 * Click listener bound to one SummaryBundle. It calls FeaturedAdapter.onBundleFooterClick with
 * that bundle and the clicked view; the adapter does the work, and this class only carries the
 * bundle into the callback.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedGroupClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedGroupClickListener(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onBundleFooterClick(this.bundle, view);
    }
}
