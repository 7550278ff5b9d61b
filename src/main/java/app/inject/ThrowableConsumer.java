/*
 * Stateless RxJava Consumer, shared through INSTANCE, that casts each item to Throwable and
 * forwards it to the messaging service's static handleError.
 */
package app.inject;

import fm.welvilin.audio.radio.podcast.data.push.EverestFirebaseMessagingService;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EverestFirebaseMessagingService.handleError((Throwable) obj);
    }
}
