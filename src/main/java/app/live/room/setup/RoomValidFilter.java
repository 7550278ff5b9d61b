/*
 * Maps any non-null room to true, so a reactive chain can turn a room emission into a plain
 * go-ahead signal.
 */
package app.live.room.setup;

import fm.welvilin.live.model.data.room.Room;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RoomValidFilter<T, R> implements Function<T, R> {
    public static final RoomValidFilter INSTANCE = new RoomValidFilter<>();

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((Room) obj, "it");
        return true;
    }
}
