package app.store.reducers;

import o3.a.g0.b;

import app.playback.event.BaseEvent;

/**
 * State is read through stateStream, and input enters only through dispatch.
 */
public interface StateSource {
    b stateStream();

    void dispatch(BaseEvent event);
}
