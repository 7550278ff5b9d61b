package fm.welvilin.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

/**
 * Unwraps an API answer to its data, as ResultDataMapper does, typed for its one caller.
 */
public final class ResultDataFunction implements Function<Result<Object>, Object> {
    public static final ResultDataFunction INSTANCE = new ResultDataFunction();

    @Override
    public Object apply(Result<Object> result) {
        return ResultDataMapper.INSTANCE.apply(result);
    }
}
