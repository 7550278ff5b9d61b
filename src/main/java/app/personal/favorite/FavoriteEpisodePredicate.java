/*
 * Stateless RxJava filter singleton. It casts each value to TrackEvent and keeps the value only
 * when the static PodcastFavFragment.matchesEvent returns true.
 */
package app.personal.favorite;

import app.playback.event.TrackEvent;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteEpisodePredicate implements io.reactivex.functions.Predicate {
    public static final FavoriteEpisodePredicate INSTANCE = new FavoriteEpisodePredicate();

    private FavoriteEpisodePredicate() { }

    @Override
    public final boolean test(Object obj) throws Exception {
        return PodcastFavFragment.matchesEvent((TrackEvent) obj);
    }
}
