package app.store.reducers;

import app.category.data.CategoryList;
import app.category.data.CategoryLoader;

public final class CategoriesReducer extends n3.a.a.a.i<CategoryList, CategoryLoader> {

    public CategoriesReducer(CategoryList categories, CategoryLoader key) {
        super(categories, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            CategoryList state = null;
            if (CategoryLoader.CategoryLoadAction.class.isAssignableFrom(event.getClass())) {
                state = b_3;
                // The cache is read only when nothing is loading and no data is held; a cache miss
                // keeps b_3.
                if (!state.loading && state.data == null) {
                    CategoryList cached = c.cache.get("_categories", CategoryList.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (CategoryLoader.CategoryListAction.class.isAssignableFrom(event.getClass())) {
                state = b_3;
                CategoryList loaded = ((CategoryLoader.CategoryListAction) event).result;
                // An error result keeps the current state while it is loading or already holds data
                if (loaded.error && state.loading) {
                    state.setError(true);
                } else if (!loaded.error || state.data == null) {
                    if (loaded.data != null) {
                        c.cache.put("_categories", loaded);
                    }
                    state = loaded;
                }
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
