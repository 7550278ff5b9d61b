/*
 * On click, this calls FeaturedAdapter.onBundleSubscribe with the SummaryBundle captured at
 * construction followed by the clicked view. The listener holds only these two final references
 * and no other state.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleSubscribeClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleSubscribeClickListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBundleSubscribe(bundle, view);
    }
}
