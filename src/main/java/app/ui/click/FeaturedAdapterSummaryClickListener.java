/*
 * Click listener for a banner summary that calls the featured adapter's onBannerClick with the
 * captured summary.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedAdapterSummaryClickListener implements View.OnClickListener {
    private final FeaturedAdapter adapter;
    private final Summary summary;
    private final View view;

    public FeaturedAdapterSummaryClickListener(FeaturedAdapter adapter, Summary summary, View view) {
        this.adapter = adapter;
        this.summary = summary;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Two views reach onBannerClick: the one captured at construction and the one that was
        // clicked. The parameter shadows the field, so the this prefix picks the captured one.
        adapter.onBannerClick(summary, this.view, view);
    }
}
