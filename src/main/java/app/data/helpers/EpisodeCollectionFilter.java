package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

import java.util.Collection;

/**
 * Logs the load errors of each result against the eids held since construction.
 */
public final class EpisodeCollectionFilter implements Consumer {
    private final Collection eids;

    public EpisodeCollectionFilter(Collection eids) {
        this.eids = eids;
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.logLoadErrors(this.eids, (LoadedEpisodes) o);
    }
}
