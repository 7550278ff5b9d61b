/*
 * RxJava mapping step that ignores the Room it receives, apart from a null check. It returns a
 * fresh getSelfRoom observable from the activity's data manager.
 */
package app.live.room.setup;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RoomManagerMapper implements Function<Room, io.reactivex.Observable<Room>> {
    public final LiveAppointmentActivity activity;

    public RoomManagerMapper(LiveAppointmentActivity liveAppointmentActivity) {
        this.activity = liveAppointmentActivity;
    }

    @Override
    public io.reactivex.Observable<Room> apply(Room value) {
        Intrinsics.checkParameterIsNotNull(value, "it");
        LiveDataManager liveDataManager = this.activity.mLiveDataManager;
        // If mLiveDataManager was never assigned, the call fails here with an
        // uninitialized-property exception naming that field.
        if (liveDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
            throw null;
        }
        return liveDataManager.getSelfRoom();
    }
}
