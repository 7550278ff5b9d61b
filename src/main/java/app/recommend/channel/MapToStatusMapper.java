/*
 * Wraps each Map emitted on an RxJava stream in a StatusMapResult action; with raw types, the
 * map's key and value types are not checked.
 */
package app.recommend.channel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapToStatusMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final MapToStatusMapper INSTANCE = new MapToStatusMapper();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        Intrinsics.checkParameterIsNotNull(map, "it");
        return new SubscribedChannelAction.StatusMapResult(map);
    }
}
