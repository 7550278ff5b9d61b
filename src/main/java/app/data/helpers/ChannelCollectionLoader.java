package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

/**
 * Maps each eid to its cached episode, or a new one holding only the eid.
 */
public final class ChannelCollectionLoader implements Function {
    private final EpisodeHelper helper;

    public ChannelCollectionLoader(EpisodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.helper.getOrCreateEpisode((String) o);
    }
}
