/*
 * Turns a TransactionResult into its value after posting each of its events, in iteration order,
 * to the shared RxEventBus instance. All events are posted before the value is returned.
 */
package data.localdb.extension;

import app.playback.event.BaseEvent;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.Iterator;


import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeUpdateResultPoster<T, R> implements Function<T, R> {
    public static final EpisodeUpdateResultPoster INSTANCE = new EpisodeUpdateResultPoster<>();

    // Posts every collected event to the event bus and passes on the result value.
    @Override
    public final Object apply(Object obj) {
        // Any input that is not a TransactionResult fails here with a ClassCastException.
        TransactionResult result = (TransactionResult) obj;
        Intrinsics.checkParameterIsNotNull(result, "result");
        for (Iterator iterator = result.events.iterator(); iterator.hasNext();) {
            BaseEvent event = (BaseEvent) iterator.next();
            RxEventBus.lazyInstance.getValue().post(event);
        }
        return result.value;
    }
}
