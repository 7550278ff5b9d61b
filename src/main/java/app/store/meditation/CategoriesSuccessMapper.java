package app.store.meditation;

import java.util.List;

import o3.a.i0.i;

import p3.u.b.p;

public final class CategoriesSuccessMapper<T, R> implements i<T, R> {

    public static final CategoriesSuccessMapper INSTANCE = new CategoriesSuccessMapper();

    @Override
    public Object apply(Object obj) {
        // Wraps the fetched category list in a _LoadCacheAction. It has no fields, so INSTANCE is
        // shared.
        List it = (List) obj;
        p.d(it, "it");
        return new MeditationCategoriesListStateReducer._LoadCacheAction(it);
    }
}
