package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless: maps an API Result to the data it carries, through the shared INSTANCE.
 */
public final class ResultV0Mapper implements Function {
    public static final ResultV0Mapper INSTANCE = new ResultV0Mapper();

    private ResultV0Mapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return ((Result) result).data;
    }
}
