package app.cache.callback;

import android.os.Message;

/**
 * One state of a {@link StateMachine}. A message the state does not handle (processMessage returns
 * false) goes on to its parent state.
 */
public class State implements Named2 {
    public void enter(Named2 from, Object params) {
    }

    public void exit(Named2 to) {
    }

    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
