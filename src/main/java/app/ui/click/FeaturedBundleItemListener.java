/*
 * Forwards each TextClickListener event to FeaturedAdapter.logBundleClick. It prepends the
 * SummaryBundle captured at construction and then passes the view, name, id and channel in their
 * original order. The listener stores nothing besides the adapter and bundle.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleItemListener implements TextClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleItemListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        adapter.logBundleClick(bundle, view, name, id, channel);
    }
}
