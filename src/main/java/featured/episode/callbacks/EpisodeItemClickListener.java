/*
 * Episode position listener bound to a FeaturedEpisodeListActivity. Each onEpisodeClick passes the
 * view, the episode and the integer i to the activity's method of the same name, adding no logic.
 */
package featured.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import app.tracking.EpisodePositionListener;

public final class EpisodeItemClickListener implements EpisodePositionListener {
    private final FeaturedEpisodeListActivity activity;

    public EpisodeItemClickListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onEpisodeClick(View view, Episode episode, int i) {
        this.activity.onEpisodeClick(view, episode, i);
    }
}
