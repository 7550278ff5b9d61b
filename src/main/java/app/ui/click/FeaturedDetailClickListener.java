/*
 * Click listener bound to one SummaryBundle that forwards clicks to
 * FeaturedAdapter.onBundleHeaderClick with the bundle and the clicked view. The bundle is fixed at
 * construction, so a view showing a different bundle needs a new instance.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedDetailClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedDetailClickListener(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onBundleHeaderClick(this.bundle, view);
    }
}
