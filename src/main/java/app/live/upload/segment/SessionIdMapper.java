/*
 * Shared mapping function that returns the session id of the first segment in a list; an empty
 * list throws IndexOutOfBoundsException from get(0).
 */
package app.live.upload.segment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SessionIdMapper<T, R> implements io.reactivex.functions.Function {
    public static final SessionIdMapper INSTANCE = new SessionIdMapper();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return ((SegmentFileData) list.get(0)).sessionId;
    }
}
