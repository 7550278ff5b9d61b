/*
 * Maps any error from the hot-tags fetch into an update action with no bundle and the error flag
 * set, so the stream emits a value instead of failing.
 */
package app.data.store.post;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToUpdateAction implements Function<Throwable, HotTopicTagsReducer.UpdateAction> {
    public static final ErrorToUpdateAction INSTANCE = new ErrorToUpdateAction();

    @Override
    public final HotTopicTagsReducer.UpdateAction apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new HotTopicTagsReducer.UpdateAction(null, true);
    }
}
