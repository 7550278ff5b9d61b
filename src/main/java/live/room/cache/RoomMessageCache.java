/*
 * Holds a static list of timed message events and the room they belong to. clear empties the list
 * under the shared lock, which is released in finally even if clearing throws.
 */
package live.room.cache;

import app.im.event.message.TimedMessageEvent;

import fm.welvilin.live.model.data.room.Room;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public final class RoomMessageCache {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final RoomMessageCache INSTANCE = null;
    public static final LinkedList<TimedMessageEvent<?>> messages = new LinkedList<>();
    public static Room currentRoom;

    public static final void clear() {
        lock.lock();
        try {
            messages.clear();
        } finally {
            lock.unlock();
        }
    }
}
