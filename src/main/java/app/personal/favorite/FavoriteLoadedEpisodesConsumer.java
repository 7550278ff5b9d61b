/*
 * RxJava consumer that casts each emission to LoadedEpisodes and hands it to showLoadedEpisodes on
 * the PodcastFavFragment captured at construction; a value of any other type throws
 * ClassCastException.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteLoadedEpisodesConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteLoadedEpisodesConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        this.fragment.showLoadedEpisodes((LoadedEpisodes) obj);
    }
}
