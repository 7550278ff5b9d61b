/*
 * Stateless RxJava predicate that passes a Result downstream only when
 * DataManager.hasRadioEpisodes returns true for it; all other Results are dropped.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultValidityFilter implements io.reactivex.functions.Predicate {
    public static final ResultValidityFilter INSTANCE = new ResultValidityFilter();

    private ResultValidityFilter() {}

    @Override
    public final boolean test(Object result) throws Exception {
        return DataManager.hasRadioEpisodes((Result) result);
    }
}
