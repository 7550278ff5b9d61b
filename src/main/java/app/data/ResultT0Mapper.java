package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless: maps an API Result to the data it carries, through the shared INSTANCE.
 */
public final class ResultT0Mapper implements Function {
    public static final ResultT0Mapper INSTANCE = new ResultT0Mapper();

    private ResultT0Mapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return ((Result) result).data;
    }
}
