/*
 * On click, this calls FeaturedAdapter.onBundlePlay with the SummaryBundle captured at
 * construction and the clicked view, in that order. The listener keeps no state beyond those two
 * final references.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleJumpClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleJumpClickListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBundlePlay(bundle, view);
    }
}
