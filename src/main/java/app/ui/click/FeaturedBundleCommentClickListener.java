/*
 * Click listener that hands the clicked view, together with the SummaryBundle captured at
 * construction, to FeaturedAdapter.onBundleComment. The bundle is passed first, and the listener
 * holds no state beyond these two references.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleCommentClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleCommentClickListener(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBundleComment(bundle, view);
    }
}
