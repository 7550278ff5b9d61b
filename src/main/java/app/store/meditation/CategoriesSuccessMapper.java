/*
 * Wraps the category list returned by the request in a _LoadCacheAction whose state holds that
 * list; a null list fails the parameter check.
 */
package app.store.meditation;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesSuccessMapper<T, R> implements Function<T, R> {

    public static final CategoriesSuccessMapper INSTANCE = new CategoriesSuccessMapper();

    @Override
    public Object apply(Object obj) {
        List it = (List) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new MeditationCategoriesListStateReducer._LoadCacheAction(it);
    }
}
