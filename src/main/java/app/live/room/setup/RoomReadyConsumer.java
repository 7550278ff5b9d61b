/*
 * Receives the room after an update and applies it to the setup activity, then redraws the
 * activity's UI.
 */
package app.live.room.setup;

import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.room.RoomSetupActivity;
import fm.welvilin.live.ui.room.RoomSetupActivity$UpdateRoomAction;

import o3.a.i0.Consumer;

public final class RoomReadyConsumer<T> implements Consumer {
    public final RoomSetupActivity$UpdateRoomAction action;

    public RoomReadyConsumer(RoomSetupActivity$UpdateRoomAction updateRoomAction) {
        this.action = updateRoomAction;
    }

    @Override
    public void accept(Object obj) {
        Room room = (Room) obj;
        RoomSetupActivity roomSetupActivity = this.action.this$0;
        // The pending picture URI is cleared and the new room stored before refreshUI runs, so the
        // refresh sees both changes.
        roomSetupActivity.mPicImageFileUri = null;
        roomSetupActivity.mRoomInfo = room;
        RoomSetupActivity.refreshUI(roomSetupActivity);
    }
}
