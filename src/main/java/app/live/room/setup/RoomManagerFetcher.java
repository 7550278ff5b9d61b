/*
 * RxJava flat-mapping step that replaces an incoming Room with the observable returned by the
 * activity's data manager getSelfRoom. The incoming value is used only for its null check.
 */
package app.live.room.setup;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RoomManagerFetcher implements Function<Room, io.reactivex.Observable<Room>> {
    public final LiveAppointmentActivity activity;

    public RoomManagerFetcher(LiveAppointmentActivity liveAppointmentActivity) {
        this.activity = liveAppointmentActivity;
    }

    @Override
    public io.reactivex.Observable<Room> apply(Room value) {
        Intrinsics.checkParameterIsNotNull(value, "it");
        LiveDataManager liveDataManager = this.activity.mLiveDataManager;
        // An unset data manager raises the uninitialized-property exception naming
        // mLiveDataManager, so no observable is returned.
        if (liveDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
            throw null;
        }
        return liveDataManager.getSelfRoom();
    }
}
