/*
 * Adapts SummaryCallback to FeaturedFragment. Each clicked Summary and its accompanying string are
 * passed unchanged to logSummaryClick on the fragment captured at construction.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

import app.tracking.SummaryCallback;

public final class FeaturedSummaryCallback implements SummaryCallback {
    private final FeaturedFragment fragment;

    public FeaturedSummaryCallback(FeaturedFragment featuredFragment) {
        this.fragment = featuredFragment;
    }

    @Override
    public final void onSummaryClicked(Summary summary, String str) {
        this.fragment.logSummaryClick(summary, str);
    }
}
