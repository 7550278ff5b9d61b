/*
 * Cache entry holding an ArrayList of Category. It can be built empty, with only a cached flag, or
 * from a list that is copied into a new ArrayList and marked not cached.
 */
package app.category.data;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheEntryState;

public class CategoryList extends CacheEntryState<ArrayList<Category>> {

    public CategoryList() {
    }

    public CategoryList(boolean cached) {
        super(cached);
    }

    public CategoryList(@NonNull List<Category> categories) {
        super(new ArrayList<>(categories), false);
    }


    /**
     * Matches by id, so the list must hold ids rather than Category objects; a null category
     * throws.
     */
    public static boolean containsCategory(List list, Category category) throws Exception {
        return list.contains(category.getId());
    }
}
