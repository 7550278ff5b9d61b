/*
 * Wraps one Result; each call to a passes that same Result and the given emitter to
 * DataManager.dispatchResult.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.a0;
import o3.a.c0;

public final class ResultSingle implements c0 {
    private final Result result;

    public ResultSingle(Result result) {
        this.result = result;
    }

    @Override
    public final void a(a0 emitter) throws Exception {
        DataManager.dispatchResult(this.result, emitter);
    }
}
