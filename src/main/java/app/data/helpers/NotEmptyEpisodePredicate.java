package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/**
 * Works with host.emptyEpisode, the value RecentEpisodeSelector yields for rejected episodes.
 */
public final class NotEmptyEpisodePredicate<T> implements io.reactivex.functions.Predicate {

    public final EpisodeStore host;

    public NotEmptyEpisodePredicate(EpisodeStore host) {
        this.host = host;
    }

    @Override
    public boolean test(Object obj) {
        Episode episode = (Episode) obj;
        return !kotlin.jvm.internal.Intrinsics.areEqual(episode, host.emptyEpisode);
    }
}
