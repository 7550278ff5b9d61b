/*
 * Adapts SummaryLoadTask.onSuccess to an RxJava Function, passing the loaded List along with the
 * request time fixed at construction; an input that is not a List fails with a ClassCastException.
 */
package app.cache.summary;

import app.cache.summary.FeaturedSummaryLoader.SummaryLoadTask;

import java.util.List;

import io.reactivex.functions.Function;

public final class SummaryListMapper implements Function {
    private final SummaryLoadTask task;
    private final long requestTime;

    public SummaryListMapper(SummaryLoadTask task, long requestTime) {

        this.task = task;
        this.requestTime = requestTime;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return task.onSuccess(requestTime, (List) it);
    }
}
