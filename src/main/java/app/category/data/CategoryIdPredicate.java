package app.category.data;

import fm.welvilin.audio.radio.podcast.data.model.Category;

import java.util.List;

import o3.a.i0.j;

/**
 * Accepts categories whose id is in categoryIds; a null item throws when its id is read.
 */
public final class CategoryIdPredicate implements j {

    private final List categoryIds;

    public CategoryIdPredicate(List categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return CategoryList.containsCategory(this.categoryIds, (Category) obj);
    }
}
