package app.live.event;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.im.event.base.IMEvent;
import app.rtc.event.base.RtcEvent;
import live.event.base.LiveEvent;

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

    /**
     * A handler whose every live event (IM or RTC) goes to {@code onEvent}; none counts as
     * consumed, so Handler.handleMessage still runs.
     */
    public EventHandler(@NonNull final kotlin.jvm.functions.Function1<? super LiveEvent, kotlin.Unit> onEvent) {
        this(new EventListener() {
            @Override
            public boolean handleIMEvent(IMEvent event) {
                onEvent.invoke(event);
                return false;
            }

            @Override
            public boolean handleRTCEvent(RtcEvent event) {
                onEvent.invoke(event);
                return false;
            }
        });
    }
}
