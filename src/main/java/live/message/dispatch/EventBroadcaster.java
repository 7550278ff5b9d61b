/*
 * Sends each live event to every registered EventHandler as a Message whose what is 0 and whose
 * obj is the event.
 */
package live.message.dispatch;

import android.os.Message;

import live.event.base.LiveEvent;
import app.live.event.EventHandler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EventBroadcaster {
    public static final EventBroadcaster INSTANCE = null;
    public static final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static final void dispatch(LiveEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The copy-on-write iterator walks a snapshot, so handlers added or removed mid-dispatch
        // do not affect this pass.
        Iterator<EventHandler> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            EventHandler handler = iterator.next();
            // Each handler gets its own Message, so no Message object is shared.
            Message message = Message.obtain();
            message.what = 0;
            message.obj = event;
            handler.sendMessage(message);
        }
    }
}
