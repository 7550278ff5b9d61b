/*
 * Adapts FeaturedEpisodeAdapter's item-action callback to FeaturedAdapter. The view and Summary of
 * each action are passed unchanged to reportSummaryClick on the adapter captured at construction.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedEpisodeAdapter;

public final class FeaturedEpisodeCallback implements FeaturedEpisodeAdapter.OnItemActionListener {
    private final FeaturedAdapter adapter;

    public FeaturedEpisodeCallback(FeaturedAdapter featuredAdapter) {
        this.adapter = featuredAdapter;
    }

    @Override
    public final void onItemAction(View view, Summary summary) {
        this.adapter.reportSummaryClick(view, summary);
    }
}
