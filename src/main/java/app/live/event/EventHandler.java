package app.live.event;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Handler that delivers its messages to an {@link EventListener}.
 */
public class EventHandler extends Handler {

    /**
     * The listener sees each message first; returning true skips Handler.handleMessage.
     */
    public EventHandler(@NonNull EventListener eventListener) {
        super(eventListener);
    }

}
