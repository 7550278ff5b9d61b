package app.category.data;

import java.util.List;

import o3.a.i0.i;

public final class CategoryListMapper implements i {

    public static final CategoryListMapper INSTANCE = new CategoryListMapper();

    private CategoryListMapper() {
    }

    /**
     * Wraps each fetched category list in a new CategoryListAction.
     */
    @Override
    public final Object apply(Object obj) {
        return new CategoryLoader.CategoryListAction((List) obj);
    }
}
