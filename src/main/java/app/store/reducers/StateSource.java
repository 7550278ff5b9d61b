/*
 * Pairs a stateStream method that returns a Disposable with dispatch of BaseEvent values.
 */
package app.store.reducers;

import io.reactivex.disposables.Disposable;

import app.playback.event.BaseEvent;

public interface StateSource {
    Disposable stateStream();

    void dispatch(BaseEvent event);
}
