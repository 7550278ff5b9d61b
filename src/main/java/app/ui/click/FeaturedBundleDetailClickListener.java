/*
 * On click, this calls FeaturedAdapter.loadBundleSummaries with the SummaryBundle captured at
 * construction followed by the clicked view. The listener keeps no other state, so one instance
 * serves exactly one bundle.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleDetailClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleDetailClickListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.loadBundleSummaries(bundle, view);
    }
}
