/*
 * Callback bound to a FeaturedEpisodeListActivity whose accept casts the received object to
 * Episode and passes it to playEpisode. Unlike most consumers here, it declares no checked
 * exception.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import o3.a.i0.g;

public final class EpisodeConsumer implements g {
    private final FeaturedEpisodeListActivity activity;

    public EpisodeConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.playEpisode((Episode) obj);
    }
}
