/*
 * Maps a room start response to the activity's own room, so a chain that starts a live room can go
 * on with the room data.
 */
package app.live.room.setup;

import fm.welvilin.live.model.data.room.RoomStartResponse;
import fm.welvilin.live.ui.room.RoomSetupActivity;

import o3.a.i0.Function;

import p3.u.b.Intrinsics;

public final class FetchRoomFunction<T, R> implements Function {
    public final RoomSetupActivity activity;

    public FetchRoomFunction(RoomSetupActivity roomSetupActivity) {
        this.activity = roomSetupActivity;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.d((RoomStartResponse) obj, "it");
        // The response itself is not used; only its arrival matters, and the room comes from the
        // activity's live data manager.
        return this.activity.getLiveDataManager().getSelfRoom();
    }
}
