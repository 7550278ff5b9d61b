/*
 * Stateless RxJava mapping function that unwraps each Result via DataManager.objectData; the
 * private constructor leaves INSTANCE as the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultChannelMapper implements io.reactivex.functions.Function {
    public static final ResultChannelMapper INSTANCE = new ResultChannelMapper();

    private ResultChannelMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
