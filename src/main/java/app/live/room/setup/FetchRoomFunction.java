package app.live.room.setup;

import fm.welvilin.live.model.data.room.RoomStartResponse;
import fm.welvilin.live.ui.room.RoomSetupActivity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after the start request succeeds, discarding its response and fetching the user's own room.
 */
public final class FetchRoomFunction<T, R> implements Function {
    public final RoomSetupActivity activity;

    public FetchRoomFunction(RoomSetupActivity roomSetupActivity) {
        this.activity = roomSetupActivity;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((RoomStartResponse) obj, "it");
        return this.activity.getLiveDataManager().getSelfRoom();
    }
}
