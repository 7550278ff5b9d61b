/*
 * RxJava predicate that keeps a Category only when its id is in the list given at construction,
 * checked through CategoryList.containsCategory; a value that is not a Category fails the cast.
 */
package app.category.data;

import fm.welvilin.audio.radio.podcast.data.model.Category;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class CategoryIdPredicate implements Predicate {

    private final List categoryIds;

    public CategoryIdPredicate(List categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return CategoryList.containsCategory(this.categoryIds, (Category) obj);
    }
}
