/*
 * Click listener fixed to one Summary and one string at construction. Each click calls the
 * adapter's onFeatureItemClick with those two values and the clicked view, so the reported item
 * comes from construction time, not from the view.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedSummaryClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final Summary summary;
    private final String str;

    public FeaturedSummaryClickListener(FeaturedAdapter featuredAdapter, Summary summary, String str) {
        this.adapter = featuredAdapter;
        this.summary = summary;
        this.str = str;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onFeatureItemClick(this.summary, this.str, view);
    }
}
