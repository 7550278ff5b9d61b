/*
 * Adapts ChannelFetchTask.handleError to an RxJava Function, turning a Throwable into the task's
 * result tagged with the request time captured at construction.
 */
package app.cache.category;

import app.cache.category.ChannelLoader.ChannelFetchTask;

import io.reactivex.functions.Function;

public final class CategoryErrorMapper implements Function {
    private final ChannelFetchTask task;
    private final long requestTime;

    public CategoryErrorMapper(ChannelFetchTask asyncFetch, long requestTime) {
        this.task = asyncFetch;
        this.requestTime = requestTime;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // An input that is not a Throwable fails with a ClassCastException.
        return task.handleError(requestTime, (Throwable)it);
    }
}
