package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import o3.a.i0.i;

public final class EpisodeIdentityMapper<T, R> implements i {

    public static final EpisodeIdentityMapper INSTANCE = new EpisodeIdentityMapper();

    /**
     * The map value is the fetched episode itself, unchanged, so the key (the radio id) and the
     * value come from the same object.
     */
    @Override
    public final Object apply(Object it) {
        RadioEpisode episode = (RadioEpisode) it;
        p3.u.b.p.d(episode, "it");
        return episode;
    }
}
