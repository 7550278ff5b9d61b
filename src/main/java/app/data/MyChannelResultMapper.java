package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless: maps an API Result to the data it carries, through the shared INSTANCE.
 */
public final class MyChannelResultMapper implements Function {
    public static final MyChannelResultMapper INSTANCE = new MyChannelResultMapper();

    private MyChannelResultMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return ((Result) result).data;
    }
}
