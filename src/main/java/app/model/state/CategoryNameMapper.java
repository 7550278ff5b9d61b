/*
 * Shared stateless Rx function that maps each emitted Category to the value of its getName.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.Category;

import io.reactivex.functions.Function;

public final class CategoryNameMapper implements Function {
    public static final CategoryNameMapper INSTANCE = new CategoryNameMapper();

    private CategoryNameMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Category) obj).getName();
    }
}
