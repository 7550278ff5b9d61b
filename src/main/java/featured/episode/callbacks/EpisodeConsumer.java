package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import io.reactivex.functions.Consumer;

public final class EpisodeConsumer implements Consumer {
    private final FeaturedEpisodeListActivity activity;

    public EpisodeConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Declares no checked exception; every Episode received goes to the activity's
        // playEpisode.
        this.activity.playEpisode((Episode) obj);
    }
}
