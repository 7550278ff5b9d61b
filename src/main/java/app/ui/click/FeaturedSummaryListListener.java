/*
 * Implements SummaryListAdapter.ItemClickListener by calling FeaturedAdapter.onBundleItemClick.
 * The SummaryBundle captured at construction is passed first, then the clicked view and the
 * Summary supplied by the callback. This lets the adapter know which bundle the tapped list item
 * belongs to.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class FeaturedSummaryListListener implements SummaryListAdapter.ItemClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedSummaryListListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onItemClick(View view, Summary summary) {
        adapter.onBundleItemClick(bundle, view, summary);
    }
}
