package app.store.meditation;

import o3.a.i0.i;

import p3.u.b.p;

public final class CombinationErrorMapper<T, R> implements i {

    public static final CombinationErrorMapper INSTANCE = new CombinationErrorMapper();

    @Override
    public Object apply(Object obj) {
        // Turns a request failure into an UpdateAction whose state holds the Throwable.
        Throwable it = (Throwable) obj;
        p.d(it, "it");
        return new MeditationCombinationListStateReducer.UpdateAction(it);
    }
}
