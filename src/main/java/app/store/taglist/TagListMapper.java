/*
 * Turns a Result from the tag list request into a LoadCacheAction that carries its TagList, so the
 * stream can feed the reducer.
 */
package app.store.taglist;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.tag.TagList;

import io.reactivex.functions.Function;

public final class TagListMapper<T, R>  implements Function<T, R> {
    public static final TagListMapper instance = new TagListMapper();

    @Override
    public R apply(T t) {
        // An input that is not a Result throws ClassCastException.
        Result result = (Result) t;
        TagList tagList = (TagList) result.data;
        return (R)new TagListStateReducer.LoadCacheAction(tagList);
    }
}
