package app.cache.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hierarchical state machine run on one looper: messages go to the current state, then up its
 * parents until one handles them. A transition asked for while a message is handled takes place
 * after it: the states left are exited (innermost first), the states entered are entered
 * (outermost first), deferred messages are put back at the front of the queue, and the monitor
 * hears of each change from one state to another.
 */
public class StateMachine {
    private final String name;
    private final ValueCallback monitor;
    private final Map<State, State> parents = new HashMap<>();
    private final List<Message> deferred = new ArrayList<>();
    private final Handler handler;
    private State initialState;
    private State currentState;
    private State destState;
    private Object destParams;

    public StateMachine(String name, Looper looper) {
        this(name, looper, null);
    }

    public StateMachine(String name, Looper looper, ValueCallback monitor) {
        this.name = name;
        this.monitor = monitor;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
    }

    public final String getName() {
        return name;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final Named2 getCurrentState() {
        return currentState;
    }

    public final String getStateName(Named2 state) {
        return state == null ? "null" : state.getName();
    }

    public final void addState(State state) {
        addState(state, null);
    }

    public final void addState(State state, State parent) {
        parents.put(state, parent);
    }

    public final void setInitialState(State state) {
        initialState = state;
    }

    /** Enters the initial state and its parents on the looper. */
    public void start() {
        handler.post(() -> {
            destState = initialState;
            performTransition();
        });
    }

    public final void transitionTo(Named2 state) {
        transitionTo(state, null);
    }

    public final void transitionTo(Named2 state, Object params) {
        destState = (State) state;
        destParams = params;
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(this::performTransition);
        }
    }

    public final void deferMessage(Message msg) {
        Message copy = Message.obtain();
        copy.copyFrom(msg);
        deferred.add(copy);
    }

    public final Message obtainMessage(int what, Object obj) {
        return Message.obtain(handler, what, obj);
    }

    public final void sendMessage(int what) {
        handler.sendMessage(obtainMessage(what, null));
    }

    public final void sendMessage(int what, Object obj) {
        handler.sendMessage(obtainMessage(what, obj));
    }

    public final void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public final void sendMessageDelayed(int what, long delayMillis) {
        handler.sendMessageDelayed(obtainMessage(what, null), delayMillis);
    }

    public final void sendMessageDelayed(int what, Object obj, long delayMillis) {
        handler.sendMessageDelayed(obtainMessage(what, obj), delayMillis);
    }

    public final void sendMessageAtFrontOfQueue(int what) {
        handler.sendMessageAtFrontOfQueue(obtainMessage(what, null));
    }

    public final void sendMessageAtFrontOfQueue(Message msg) {
        handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    /** Stops handling: pending messages are dropped and the states are left as they are. */
    public void quit() {
        handler.removeCallbacksAndMessages(null);
        deferred.clear();
    }

    private void dispatch(Message msg) {
        for (State state = currentState; state != null; state = parents.get(state)) {
            if (state.processMessage(msg)) {
                break;
            }
        }
        performTransition();
    }

    private List<State> path(State state) {
        List<State> path = new ArrayList<>();
        for (State s = state; s != null; s = parents.get(s)) {
            path.add(0, s);
        }
        return path;
    }

    private void performTransition() {
        while (destState != null) {
            State from = currentState;
            State to = destState;
            Object params = destParams;
            destState = null;
            destParams = null;
            List<State> fromPath = path(from);
            List<State> toPath = path(to);
            int common = 0;
            while (common < fromPath.size() && common < toPath.size() && fromPath.get(common) == toPath.get(common)) {
                common++;
            }
            if (from == to) {
                common = Math.max(0, toPath.size() - 1);
            }
            for (int i = fromPath.size() - 1; i >= common; i--) {
                fromPath.get(i).exit(to);
            }
            currentState = to;
            for (int i = common; i < toPath.size(); i++) {
                toPath.get(i).enter(from, params);
            }
            for (int i = deferred.size() - 1; i >= 0; i--) {
                handler.sendMessageAtFrontOfQueue(deferred.get(i));
            }
            deferred.clear();
            if (monitor != null && from != null) {
                monitor.onValueUpdated(this, to, from, params);
            }
        }
    }
}
