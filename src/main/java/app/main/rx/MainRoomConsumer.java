/*
 * Casts each accepted item to Room and hands it to the main activity's handleRoom. An item of any
 * other type raises ClassCastException.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.live.model.data.room.Room;

public final class MainRoomConsumer implements o3.a.i0.g {
    private final MainActivity activity;

    public MainRoomConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.handleRoom((Room) obj);
    }
}
