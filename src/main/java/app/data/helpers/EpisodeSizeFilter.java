package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Keeps a load only when it holds every eid, unless the cache was empty.
 */
public final class EpisodeSizeFilter implements Function {
    private final boolean isCacheEmpty;
    private final List eids;

    public EpisodeSizeFilter(boolean isCacheEmpty, List eids) {
        this.isCacheEmpty = isCacheEmpty;
        this.eids = eids;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeHelper.checkLoadedCount(this.isCacheEmpty, this.eids, (LoadedEpisodes) o);
    }
}
