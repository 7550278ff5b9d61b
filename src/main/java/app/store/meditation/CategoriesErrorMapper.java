package app.store.meditation;

import o3.a.i0.i;

import p3.u.b.p;

public final class CategoriesErrorMapper<T, R> implements i {

	public static final CategoriesErrorMapper INSTANCE = new CategoriesErrorMapper();

	@Override
    public Object apply(Object obj) {
		// Any failure maps to the no-argument _LoadCacheAction, and the Throwable itself is
		// dropped.
		Throwable it = (Throwable) obj;
		p.d(it, "it");
		return new MeditationCategoriesListStateReducer._LoadCacheAction();
	}
}
