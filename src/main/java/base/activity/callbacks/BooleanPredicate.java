/*
 * Stateless RxJava predicate, shared through INSTANCE, that passes an item only when
 * BaseActivity.unboxBoolean returns true for it.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Predicate;

public final class BooleanPredicate implements Predicate {
    public static final BooleanPredicate INSTANCE = new BooleanPredicate();

    private BooleanPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return BaseActivity.unboxBoolean((Boolean) obj);
    }
}
