/*
 * Passes lifecycle events from a LifecycleOwner to one WelviLinLifeCycleObserver, calling onStart
 * for ON_START and onStop for ON_STOP, while ignoring every other event.
 */
package fm.welvilin.audio.radio.podcast.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to WelviLinLifeCycleObserver; only ON_START and ON_STOP reach it.
 */
public class WelviLinLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final WelviLinLifeCycleObserver observer;

    public WelviLinLifeCycleObserver_LifecycleAdapter(WelviLinLifeCycleObserver receiver) {
        this.observer = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return before any event is checked, so the observer receives nothing
        // on the any-event path.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall for the method name with 1 must allow the call; without a
            // logger, the call is always made.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
        }
    }
}
