/*
 * Adapts SummaryLoadTask.onError to an RxJava Function, passing the Throwable along with the
 * request time fixed at construction.
 */
package app.cache.summary;

import app.cache.summary.FeaturedSummaryLoader.SummaryLoadTask;

import io.reactivex.functions.Function;

public final class SummaryErrorMapper implements Function {
    private final SummaryLoadTask task;
    private final long requestTime;

    public SummaryErrorMapper(SummaryLoadTask task, long requestTime) {

        this.task = task;
        this.requestTime = requestTime;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return task.onError(requestTime, (Throwable) it);
    }
}
