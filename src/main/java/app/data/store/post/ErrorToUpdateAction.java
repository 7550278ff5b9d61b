package app.data.store.post;

import o3.a.i0.Function;
import p3.u.b.Intrinsics;

public final class ErrorToUpdateAction implements Function<Throwable, HotTopicTagsReducer.UpdateAction> {
    public static final ErrorToUpdateAction INSTANCE = new ErrorToUpdateAction();

    @Override
    public final HotTopicTagsReducer.UpdateAction apply(Throwable it) {
        Intrinsics.d(it, "it");
        // Any failure becomes an error update with a null bundle; the throwable itself is dropped.
        return new HotTopicTagsReducer.UpdateAction(null, true);
    }
}
