/*
 * Shared stateless function that wraps each emitted list in a CategoryListAction, turning a
 * fetched category list into a dispatchable action.
 */
package app.category.data;

import java.util.List;

import io.reactivex.functions.Function;

public final class CategoryListMapper implements Function {

    public static final CategoryListMapper INSTANCE = new CategoryListMapper();

    private CategoryListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return new CategoryLoader.CategoryListAction((List) obj);
    }
}
