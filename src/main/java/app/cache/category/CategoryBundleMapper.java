/*
 * Adapts ChannelFetchTask.buildSuccess to an RxJava Function, so that each CategoryChannelBundle
 * is mapped to the task's success result.
 */
package app.cache.category;

import app.cache.category.ChannelLoader.ChannelFetchTask;

import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;

import io.reactivex.functions.Function;

public final class CategoryBundleMapper implements Function {
    private final ChannelFetchTask task;
    /**
     * This is fixed at construction, so every result from one mapper carries the same request
     * time.
     */
    private final long requestTime;

    public CategoryBundleMapper(ChannelFetchTask asyncFetch, long requestTime) {
        this.task = asyncFetch;
        this.requestTime = requestTime;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return task.buildSuccess(requestTime, (CategoryChannelBundle)it);
    }
}
