/*
 * RxJava Action bound at construction to one messaging-service instance; running it asks that
 * service to save the last push time.
 */
package app.inject;

import fm.welvilin.audio.radio.podcast.data.push.EverestFirebaseMessagingService;

import io.reactivex.functions.Action;

public final class ServiceStopAction implements Action {
    private final EverestFirebaseMessagingService service;

    public ServiceStopAction(EverestFirebaseMessagingService everestFirebaseMessagingService) {
        this.service = everestFirebaseMessagingService;
    }

    @Override
    public final void run() throws Exception {
        this.service.saveLastPushTime();
    }
}
