/*
 * Rx consumer that calls the bottom fragment's static refreshEpisode for each emitted Episode.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

public final class EpisodeRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public EpisodeRefreshConsumer(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        // The emitted episode is only cast, never passed on, so any Episode emission triggers the
        // same refresh.
        Episode it = (Episode) t;

        EpisodeDetailBottomFragment.refreshEpisode(this.fragment);
    }
}
