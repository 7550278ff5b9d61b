package app.media.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

/** A server Result's payload (its data), as the data manager hands it on. */
public final class DataManagerMapper implements Function<Result, Object> {
    public static final DataManagerMapper INSTANCE = new DataManagerMapper();

    private DataManagerMapper() {
    }

    @Override
    public Object apply(Result result) {
        return result.data;
    }
}
