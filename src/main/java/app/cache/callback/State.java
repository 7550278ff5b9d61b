package app.cache.callback;

import android.os.Message;

/**
 * One state of a StateMachine: enter and exit run on the machine's looper when a transition goes
 * through it; processMessage returns true when it handled the message, false to hand it to the
 * parent state.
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
