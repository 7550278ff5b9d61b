/*
 * Filters episodes by passing each, along with host.emptyEpisode, to p3.u.b.p.a and keeping those
 * for which that call returns false.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class NotEmptyEpisodePredicate<T> implements o3.a.i0.j {

    public final EpisodeStore host;

    public NotEmptyEpisodePredicate(EpisodeStore host) {
        this.host = host;
    }

    @Override
    public boolean test(Object obj) {
        Episode episode = (Episode) obj;
        return !p3.u.b.p.a(episode, host.emptyEpisode);
    }
}
