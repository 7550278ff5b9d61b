/*
 * Click listener for a featured episode row; on tap it passes the summary captured when the
 * listener was built, plus the clicked view, to the episode adapter's onItemClick.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedEpisodeAdapter;

public final class FeaturedEpisodeAdapterClickListener implements View.OnClickListener {
    private final FeaturedEpisodeAdapter adapter;
    private final Summary summary;

    public FeaturedEpisodeAdapterClickListener(FeaturedEpisodeAdapter adapter, Summary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(summary, view);
    }
}
