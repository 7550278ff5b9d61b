package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless: maps an API Result to the data it carries, through the shared INSTANCE.
 */
public final class ChannelEpisodeListResultMapper implements Function {
    public static final ChannelEpisodeListResultMapper INSTANCE = new ChannelEpisodeListResultMapper();

    private ChannelEpisodeListResultMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return ((Result) result).data;
    }
}
