package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless: maps an API Result to the data it carries, through the shared INSTANCE.
 */
public final class ResultM0Mapper implements Function {
    public static final ResultM0Mapper INSTANCE = new ResultM0Mapper();

    private ResultM0Mapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return ((Result) result).data;
    }
}
