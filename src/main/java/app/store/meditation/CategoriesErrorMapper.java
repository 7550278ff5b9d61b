/*
 * Maps any error from the categories request to a _LoadCacheAction built without a list, whose
 * state is a loading state, so the stream ends with an action rather than an error.
 */
package app.store.meditation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesErrorMapper<T, R> implements Function {

	public static final CategoriesErrorMapper INSTANCE = new CategoriesErrorMapper();

	@Override
    public Object apply(Object obj) {
		Throwable it = (Throwable) obj;
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new MeditationCategoriesListStateReducer._LoadCacheAction();
	}
}
