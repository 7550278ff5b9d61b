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
        ListeningDataManager manager = service.listeningDataManager;
        // Mask 1 replaces the false argument with its default. The upstream item is ignored.
        return ListeningDataManager.uploadListeningData$default(manager, false, 1);
    }
}
