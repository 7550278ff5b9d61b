/*
 * RxJava consumer that casts each emission to Episode and passes it to updateEpisodeItem on the
 * PodcastFavFragment given at construction; one instance is created per fragment.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteEpisodeConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteEpisodeConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object episode) {
        this.fragment.updateEpisodeItem((Episode) episode);
    }
}
