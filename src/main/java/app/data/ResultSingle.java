package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Captures one Result at construction. Each subscription dispatches that same Result to its
 * emitter.
 */
public final class ResultSingle implements SingleOnSubscribe {
    private final Result result;

    public ResultSingle(Result result) {
        this.result = result;
    }

    @Override
    public final void a(SingleEmitter emitter) throws Exception {
        DataManager.dispatchResult(this.result, emitter);
    }
}
