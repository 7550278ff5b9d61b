/*
 * Shared stateless predicate that casts each item to ReportErrorHolder and passes it downstream
 * only when the static AppLifecycle.hasContent returns true.
 */
package app.lifecycle;

import app.playback.event.ReportErrorHolder;

import io.reactivex.functions.Predicate;

public final class ResultPredicate implements Predicate {
    public static final ResultPredicate INSTANCE = new ResultPredicate();

    private ResultPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.hasContent((ReportErrorHolder) o);
    }
}
