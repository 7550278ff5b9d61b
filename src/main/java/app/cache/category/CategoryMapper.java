/*
 * Adapts ChannelFetchTask.wrapResult to an RxJava Function over CategoryChannelBundle values;
 * unlike the other category mappers, it carries no request time.
 */
package app.cache.category;

import app.cache.category.ChannelLoader.ChannelFetchTask;

import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;

import io.reactivex.functions.Function;

public final class CategoryMapper implements Function {
    private final ChannelFetchTask task;

    public CategoryMapper(ChannelLoader.ChannelFetchTask asyncFetch) {
        this.task = asyncFetch;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return this.task.wrapResult((CategoryChannelBundle) it);
    }
}
