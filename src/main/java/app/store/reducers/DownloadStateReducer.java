/*
 * Holds the live following state and reacts only to UpdateAction, under the instance lock. A
 * loading update either marks a cached state as loading, set on the current object, or fills an
 * empty uncached state. A finished update replaces the state with the action's state.
 */
package app.store.reducers;

import app.live.state.LiveMyFollowingState;
import app.live.state.LiveMyFollowingStateReducer;
import n3.rx.flow.Action;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class DownloadStateReducer extends Subject<LiveMyFollowingState, LiveMyFollowingStateReducer> {

    public DownloadStateReducer(LiveMyFollowingState state, LiveMyFollowingStateReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void handle(Event message) {
        LiveMyFollowingState result = null;
        Class<?> clazz = message.getClass();
        if (LiveMyFollowingStateReducer.UpdateAction.class.isAssignableFrom(clazz)) {
            result = value;
            LiveMyFollowingStateReducer.UpdateAction action = (LiveMyFollowingStateReducer.UpdateAction) message;
            if (action.state.loading) {
                if (result.cached) {
                    result.loading = true;
                } else if (result.state == null) {
                    result = action.skip == 0 ? action.state : action.state;
                }
            } else {
                result = action.skip == 0 ? action.state : action.state;
            }
        }
        // Events of any other type leave result null, so nothing is published for them.
        if (result != null) {
            setValue(result);
        }
    }
}
