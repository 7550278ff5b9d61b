/*
 * Applies report updates to the held LiveReportState under this object's lock. An update action
 * goes with the current value to key.update, and only a non-null result replaces value. Every
 * other event is ignored.
 */
package app.store.reducers;

import app.live.state.LiveReportState;
import app.live.state.LiveReportStateReducer;

public final class LiveRoomReducer extends n3.rx.flow.Subject<LiveReportState, LiveReportStateReducer> {
    public LiveRoomReducer(LiveReportState initial, LiveReportStateReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            LiveReportState state = null;
            if (LiveReportStateReducer.UpdateReportAction.class.isAssignableFrom(event.getClass())) {
                state = key.update(value, (LiveReportStateReducer.UpdateReportAction) event);
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
