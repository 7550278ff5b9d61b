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
            // Interceptors get the event in array order; one throwing does not skip later ones.
            for (StateSource dispatch : (StateSource[]) databaseEventInterceptors.interceptorsLazy.getValue()) {
                try {
                    dispatch.dispatch(baseEvent);
                } catch (Throwable t) {
                    // The error goes to the database error logger; the bus subscription has no
                    // error consumer, so a rethrow would end it for every later event.
                    DatabaseErrorLogger.INSTANCE.accept(t);
                }
            }
        } else {
            throw null;
        }
    }
}
