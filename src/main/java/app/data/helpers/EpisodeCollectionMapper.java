/*
 * Maps each emitted Map to the result of EpisodeHelper.attachStatusInfos applied to it and the
 * collection captured at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Map;

/**
 * Puts the loaded status infos on the episodes held since construction.
 */
public final class EpisodeCollectionMapper implements Function {
    /**
     * The same collection reference is used for every item, so each map is applied to these same
     * episodes.
     */
    private final Collection episodes;

    public EpisodeCollectionMapper(Collection episodes) {
        this.episodes = episodes;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeHelper.attachStatusInfos(this.episodes, (Map) o);
    }
}
