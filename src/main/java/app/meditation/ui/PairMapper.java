/*
 * Wraps each incoming UserPropertiesAction in a Pair whose first value is always false; a shared
 * singleton is kept in instance.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import app.store.account.UserPropertiesAction;
import kotlin.Pair;

public final class PairMapper<T, R> implements io.reactivex.functions.Function<T, R> {
	public static final PairMapper instance = new PairMapper();

	@Override
	public Object apply(Object obj) {
		// An input of any other type fails this cast with ClassCastException.
		UserPropertiesAction it = (UserPropertiesAction)obj;
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new Pair(false, it);
	}
}
