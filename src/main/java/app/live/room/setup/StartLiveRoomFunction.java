package app.live.room.setup;

import fm.welvilin.live.model.data.room.RoomStartResponse;
import fm.welvilin.live.ui.room.RoomSetupActivity;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Boolean is never read, so true and false both lead to the same start-room request, returned
 * for the caller to chain.
 */
public final class StartLiveRoomFunction<T, R> implements Function {
    public final RoomSetupActivity activity;

    public StartLiveRoomFunction(RoomSetupActivity roomSetupActivity) {
        this.activity = roomSetupActivity;
    }

    @Override
    public Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkParameterIsNotNull(bool, "it");
        io.reactivex.Observable<RoomStartResponse> b = this.activity.getLiveDataManager().liveApi.startLiveRoom().subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(b, "liveApi.startLiveRoom()\n…scribeOn(Schedulers.io())");
        return b;
    }
}
