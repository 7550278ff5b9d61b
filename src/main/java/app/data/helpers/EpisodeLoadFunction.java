/*
 * Holds four collaborators fixed at construction and forwards them unchanged with each group, so
 * every group one instance sees is paged with the same eid, data manager, slot and cache; none of
 * them is replaced after construction.
 */
package app.data.helpers;

import app.cache.ContentCache;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

/**
 * Binds eid, DataManager, channel slot and cache to loadEpisodesPage. Each emitted io.reactivex.observables.GroupedObservable
 * supplies the last argument.
 */
public final class EpisodeLoadFunction implements io.reactivex.functions.Function {
    private final String eid;

    private final DataManager dataManager;

    /**
     * Holds the ChannelSlot given as slot; it is passed third in the forwarded call, with source,
     * the ContentCache, passed fourth.
     */
    private final EpisodeHelper.ChannelSlot options;

    private final ContentCache source;

    public EpisodeLoadFunction(String eid, DataManager dataManager, EpisodeHelper.ChannelSlot slot, ContentCache cache) {
        this.eid = eid;
        this.dataManager = dataManager;
        this.options = slot;
        this.source = cache;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.loadEpisodesPage(this.eid, this.dataManager, this.options, this.source, (io.reactivex.observables.GroupedObservable) obj);
    }
}
