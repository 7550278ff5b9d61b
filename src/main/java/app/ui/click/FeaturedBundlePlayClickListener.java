/*
 * On click, this calls FeaturedAdapter.onBundleBlockClick with the SummaryBundle captured at
 * construction and then the clicked view. The listener keeps no state beyond the adapter and
 * bundle references.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundlePlayClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundlePlayClickListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBundleBlockClick(bundle, view);
    }
}
