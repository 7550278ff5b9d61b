/*
 * Implements FeaturedChannelVListAdapter.OnSubscribeActionListener by forwarding to
 * FeaturedAdapter.onBundleChannelAction. The SummaryBundle captured at construction is passed
 * first, then the view, path and id exactly as received from onAction. This ties channel actions
 * from the nested list back to the bundle that contains them.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class FeaturedChannelBundleListener implements FeaturedChannelVListAdapter.OnSubscribeActionListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedChannelBundleListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onAction(View view, String path, String id) {
        adapter.onBundleChannelAction(bundle, view, path, id);
    }
}
