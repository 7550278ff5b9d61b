/*
 * Passes each emitted List of eids to the helper's fetchEpisodesByList, and that call's result
 * becomes the mapped item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Fetches the episodes of each list of eids.
 */
public final class EpisodeFetchFunction implements Function {
    private final EpisodeHelper helper;

    public EpisodeFetchFunction(EpisodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // A raw cast, so an item that is not a List fails with ClassCastException.
        return this.helper.fetchEpisodesByList((List) o);
    }
}
