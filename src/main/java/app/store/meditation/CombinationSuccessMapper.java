package app.store.meditation;

import java.util.List;

import o3.a.i0.i;

import p3.u.b.p;

public final class CombinationSuccessMapper<T, R> implements i<T, R> {

    public static final CombinationSuccessMapper INSTANCE = new CombinationSuccessMapper();

    @Override
    public Object apply(Object obj) {
        // Wraps the fetched combination list in an UpdateAction. It is stateless, so one INSTANCE
        // serves every request.
        List it = (List) obj;
        p.d(it, "it");
        return new MeditationCombinationListStateReducer.UpdateAction(it);
    }
}
