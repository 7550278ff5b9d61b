/*
 * Binds a SummaryBundle to the TextClickListener callback. Each text click goes to
 * FeaturedAdapter.logBundleAction with the captured bundle first, followed by the view and the
 * name, id and channel strings exactly as received. Both references are fixed at construction.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleActionListener implements TextClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleActionListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        adapter.logBundleAction(bundle, view, name, id, channel);
    }
}
