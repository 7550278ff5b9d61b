package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import app.data.helpers.EpisodeUtils;
import o3.a.i0.j;

/**
 * Applies the same validity check used for cached entries, so invalid fetched episodes are neither
 * cached nor dispatched.
 */
public final class EpisodeValidityFilter<T> implements j {

    public static final EpisodeValidityFilter INSTANCE = new EpisodeValidityFilter();

    @Override
    public final boolean test(Object it) {
        p3.u.b.p.d(it, "it");
        return EpisodeUtils.isValidRadioEpisode((RadioEpisode) it);
    }
}
