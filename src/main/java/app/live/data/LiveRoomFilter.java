/*
 * RxJava Consumer that walks every room of a LiveRoomList and picks out the ones carrying a
 * banner, a room or a replay. It emits nothing and returns nothing.
 */
package app.live.data;

import fm.welvilin.live.data.model.LiveRoom;
import fm.welvilin.live.data.model.LiveRoomList;

import java.util.ArrayList;

public final class LiveRoomFilter<T> implements io.reactivex.functions.Consumer<LiveRoomList> {
    public static final LiveRoomFilter INSTANCE = new LiveRoomFilter<>();

    @Override
    public void accept(LiveRoomList liveRoomList) {
        Iterable<LiveRoom> iterable = liveRoomList.getList();
        // collects the rooms that have a banner, room or replay; the list is not used further
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            LiveRoom liveRoom = (LiveRoom) obj;
            boolean hasContent = false;
            // A room counts only if not all three of banner, room and replay are null. For
            // example, a room with just a replay qualifies.
            if (!(liveRoom.getBanner() == null && liveRoom.getRoom() == null && liveRoom.getReplay() == null)) {
                hasContent = true;
            }
            if (hasContent) {
                arrayList.add(obj);
            }
        }
    }
}
