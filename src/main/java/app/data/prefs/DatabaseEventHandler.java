package app.data.prefs;

import fm.welvilin.audio.radio.podcast.data.localdb.DatabaseEventInterceptors;

import app.playback.event.BaseEvent;
import app.store.reducers.StateSource;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fans each database event out to every interceptor.
 */
public final class DatabaseEventHandler<T> implements Consumer {
    public final DatabaseEventInterceptors interceptors;

    public DatabaseEventHandler(DatabaseEventInterceptors databaseEventInterceptors) {
        this.interceptors = databaseEventInterceptors;
    }

    @Override
    public void accept(Object obj) {
        DatabaseEventInterceptors databaseEventInterceptors = this.interceptors;
        BaseEvent baseEvent = (BaseEvent) obj;
        Intrinsics.checkExpressionValueIsNotNull(baseEvent, "event");
        if (databaseEventInterceptors != null) {
            try {
                // Interceptors get the event in array order; one throwing skips all later ones,
                // since the catch wraps the whole loop.
                for (StateSource dispatch : (StateSource[]) databaseEventInterceptors.interceptorsLazy.getValue()) {
                    dispatch.dispatch(baseEvent);
                }
            } catch (Throwable ignored) {
                // Errors from the interceptors are ignored.
            }
        } else {
            throw null;
        }
    }
}
