/*
 * Routes a text-click log callback to the adapter's logBundleClick, adding the summary bundle
 * captured at construction in front of the arguments. The view and three strings pass through
 * unchanged.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBundleActionListener2 implements TextClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedBundleActionListener2(FeaturedAdapter adapter, SummaryBundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public final void logClick(View view, String str, String str2, String str3) {
        adapter.logBundleClick(bundle, view, str, str2, str3);
    }
}
