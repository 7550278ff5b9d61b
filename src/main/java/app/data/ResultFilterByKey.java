/*
 * RxJava mapping function bound to one key: each Result is passed with that key to
 * DataManager.firstEpisodeListBundle, and that call's return value is emitted.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultFilterByKey implements io.reactivex.functions.Function {
    private final String key;

    public ResultFilterByKey(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.firstEpisodeListBundle(this.key, (Result) result);
    }
}
