/*
 * An RxJava mapping function that turns every incoming item into the result of the service's
 * listening-data upload check.
 */
package app.service;

import fm.welvilin.player.service.WelviLinMediaService;

import app.stats.listening.ListeningDataManager;

import io.reactivex.functions.Function;

public final class ListeningDataFlushTrigger
    implements Function
{

    public final WelviLinMediaService service;

    public ListeningDataFlushTrigger(WelviLinMediaService castboxmediaservice)
    {
        service = castboxmediaservice;
    }

    @Override
    public final Object apply(Object obj)
    {
        // The manager is read from the service on every call, not captured when the trigger is
        // built.
        ListeningDataManager manager = service.listeningDataManager;
        // Uploads what was recorded (not forced). The upstream item is ignored.
        return manager.checkAndUploadData(false);
    }
}
