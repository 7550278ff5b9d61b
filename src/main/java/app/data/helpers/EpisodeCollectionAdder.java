package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.i0.g;

import java.util.Collection;

/**
 * Every LoadedEpisodes is checked against the same collection held since construction.
 */
public final class EpisodeCollectionAdder implements g {
    private final Collection errors;

    public EpisodeCollectionAdder(Collection collection) {
        this.errors = collection;
    }

    @Override // o3.a.i0.g
    public final void accept(Object o) throws Exception {
        EpisodeHelper.logLoadErrors(this.errors, (LoadedEpisodes) o);
    }
}
