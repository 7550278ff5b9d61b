/*
 * Stateless RxJava mapping function that turns each Result into the value DataManager.objectData
 * returns for it; the private constructor leaves INSTANCE as the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultSubscriptionMapper implements io.reactivex.functions.Function {
    public static final ResultSubscriptionMapper INSTANCE = new ResultSubscriptionMapper();

    private ResultSubscriptionMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.objectData((Result) result);
    }
}
