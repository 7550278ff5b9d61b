/*
 * On click, this calls FeaturedEpisodeAdapter.onPlayClick with the Summary captured at
 * construction and the clicked view. One instance serves exactly one summary.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedEpisodeAdapter;

public final class FeaturedEpisodeClickListener implements View.OnClickListener {

    private final FeaturedEpisodeAdapter adapter;
    private final Summary summary;

    public FeaturedEpisodeClickListener(FeaturedEpisodeAdapter adapter, Summary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onPlayClick(summary, view);
    }
}
