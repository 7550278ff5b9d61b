/*
 * TextClickListener bound to one SummaryBundle. The view and the three strings from each text
 * click are forwarded to FeaturedAdapter.onBundleActionClick, with the captured bundle added as
 * the first argument.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

import app.tracking.TextClickListener;

public final class FeaturedSummaryShareCallback implements TextClickListener {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public FeaturedSummaryShareCallback(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void onTextClick(View view, String str, String str2, String str3) {
        this.adapter.onBundleActionClick(this.bundle, view, str, str2, str3);
    }
}
