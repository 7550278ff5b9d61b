package data.localdb.extension;

import app.playback.event.BaseEvent;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.util.Iterator;

import kotlin.reflect.KProperty;

import o3.a.i0.i;

import p3.u.b.p;

public final class EpisodeUpdateResultPoster<T, R> implements i<T, R> {
    public static final EpisodeUpdateResultPoster INSTANCE = new EpisodeUpdateResultPoster<>();

    // Posts every collected event to the event bus and passes on the result value.
    @Override
    public final Object apply(Object obj) {
        TransactionResult result = (TransactionResult) obj;
        p.d(result, "result");
        LocalDbExtensionsKt.init();
        // Events are posted one by one in list order, before the value is returned.
        for (Iterator iterator = result.events.iterator(); iterator.hasNext();) {
            BaseEvent event = (BaseEvent) iterator.next();
            p3.c instanceLazy = RxEventBus.instanceLazy;
            RxEventBus.Companion companion = RxEventBus.companion;
            KProperty property = ((RxEventBus.Companion) null).delegatedProperties[0];
            ((RxEventBus) instanceLazy.getValue()).post(event);
        }
        // An empty event list posts nothing and still passes the value on.
        return result.value;
    }
}
