/*
 * Stateless RxJava Consumer, shared through INSTANCE, that casts each emitted item to BatchBuffer
 * and passes it to the messaging service's static handleEvent.
 */
package app.inject;

import fm.welvilin.audio.radio.podcast.data.push.EverestFirebaseMessagingService;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Consumer;

public final class PushMessageConsumer implements Consumer {
    public static final PushMessageConsumer INSTANCE = new PushMessageConsumer();

    private PushMessageConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // An item that is not a BatchBuffer throws ClassCastException here.
        EverestFirebaseMessagingService.handleEvent((BatchBuffer) obj);
    }
}
