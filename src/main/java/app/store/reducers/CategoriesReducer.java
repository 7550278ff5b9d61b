package app.store.reducers;

import app.category.data.CategoryList;
import app.category.data.CategoryLoader;

public final class CategoriesReducer extends n3.rx.flow.Subject<CategoryList, CategoryLoader> {

    public CategoriesReducer(CategoryList categories, CategoryLoader key) {
        super(categories, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            CategoryList state = null;
            if (CategoryLoader.CategoryLoadAction.class.isAssignableFrom(event.getClass())) {
                state = value;
                // The cache is read only when nothing is loading and no data is held; a cache miss
                // keeps value.
                if (!state.loading && state.state == null) {
                    CategoryList cached = key.store.get("_categories", CategoryList.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (CategoryLoader.CategoryListAction.class.isAssignableFrom(event.getClass())) {
                state = value;
                CategoryList loaded = ((CategoryLoader.CategoryListAction) event).categoryList;
                // An error result keeps the current state while it is loading or already holds data
                if (loaded.error && state.loading) {
                    state.setError(true);
                } else if (!loaded.error || state.state == null) {
                    if (loaded.state != null) {
                        key.store.put("_categories", loaded);
                    }
                    state = loaded;
                }
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
