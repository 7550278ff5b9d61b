/*
 * Rx consumer that stores each emitted Room as the user room of the global LiveConfig context,
 * used as a side-effect step in a chain.
 */
package app.live.data;

import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.config.LiveContext;
import fm.welvilin.live.model.data.room.Room;

public final class RoomStateSetter<T> implements io.reactivex.functions.Consumer {
    public static final RoomStateSetter INSTANCE = new RoomStateSetter();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Room room = (Room) obj;
        LiveContext liveContext = LiveConfig.instance.getLiveContext();
        liveContext.setUserRoom(room);
    }
}
