package app.store.reducers;

import app.live.state.LiveReportState;
import app.live.state.LiveReportStateReducer;

public final class LiveRoomReducer extends n3.a.a.a.i<LiveReportState, LiveReportStateReducer> {
    public LiveRoomReducer(LiveReportState initial, LiveReportStateReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            LiveReportState state = null;
            if (LiveReportStateReducer.UpdateReportAction.class.isAssignableFrom(event.getClass())) {
                // UpdateReportAction is the only handled event; any other event passes nothing on.
                state = c.update(b_3, (LiveReportStateReducer.UpdateReportAction) event);
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
