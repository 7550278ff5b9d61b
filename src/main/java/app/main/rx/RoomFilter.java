/*
 * Shared stateless predicate. Its test casts each item to Room and returns
 * MainActivity.filterRoom's result for it.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.live.model.data.room.Room;

public final class RoomFilter implements o3.a.i0.j {
    public static final RoomFilter instance = new RoomFilter();

    private RoomFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return MainActivity.filterRoom((Room) obj);
    }
}
