/*
 * Episode callback bound to a FeaturedEpisodeListActivity that hands each updated Episode straight
 * to onEpisodeUpdated. The activity therefore sees every update in the order received.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import app.tracking.EpisodeCallback;

public final class EpisodeSelectListener implements EpisodeCallback {
    private final FeaturedEpisodeListActivity activity;

    public EpisodeSelectListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onEpisodeUpdated(Episode episode) {
        this.activity.onEpisodeUpdated(episode);
    }
}
