/*
 * Forwards each TextClickListener event to FeaturedAdapter.logBundleItemAction. The SummaryBundle
 * captured at construction is passed first, followed by the view, name, id and channel unchanged.
 * Both the adapter and the bundle are fixed for the listener's lifetime.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleShareListener implements TextClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleShareListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        adapter.logBundleItemAction(bundle, view, name, id, channel);
    }
}
