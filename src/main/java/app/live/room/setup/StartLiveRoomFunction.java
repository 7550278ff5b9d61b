/*
 * Turns an incoming Boolean into the live API's start-room request, so starting the room becomes
 * the next step of a reactive chain.
 */
package app.live.room.setup;

import fm.welvilin.live.model.data.room.RoomStartResponse;
import fm.welvilin.live.ui.room.RoomSetupActivity;

import o3.a.i0.Function;
import o3.a.o0.Schedulers;

import p3.u.b.Intrinsics;

public final class StartLiveRoomFunction<T, R> implements Function {
    public final RoomSetupActivity activity;

    public StartLiveRoomFunction(RoomSetupActivity roomSetupActivity) {
        this.activity = roomSetupActivity;
    }

    @Override
    public Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.d(bool, "it");
        // The Boolean's value is not read, so any emission starts the request; b applies the
        // scheduler held in Schedulers.c before the request is returned.
        o3.a.s<RoomStartResponse> b = this.activity.getLiveDataManager().liveApi.startLiveRoom().b(Schedulers.c);
        Intrinsics.a(b, "liveApi.startLiveRoom()\n…scribeOn(Schedulers.io())");
        return b;
    }
}
