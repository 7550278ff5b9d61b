/*
 * Shared stateless Rx function that maps each emitted Category to the value of its getId.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.Category;

import io.reactivex.functions.Function;

public final class CategoryIdMapper implements Function {
    public static final CategoryIdMapper INSTANCE = new CategoryIdMapper();

    private CategoryIdMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Category) obj).getId();
    }
}
