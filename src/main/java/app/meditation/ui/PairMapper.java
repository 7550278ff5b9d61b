package app.meditation.ui;

import app.store.account.UserPropertiesAction;
import kotlin.Pair;

/**
 * Pairs each action with false as the first value.
 */
public final class PairMapper<T, R> implements o3.a.i0.i<T, R> {
	public static final PairMapper instance = new PairMapper();

	@Override
	public Object apply(Object obj) {
		UserPropertiesAction it = (UserPropertiesAction)obj;
		p3.u.b.p.d(it, "it");
		return new Pair(false, it);
	}
}
