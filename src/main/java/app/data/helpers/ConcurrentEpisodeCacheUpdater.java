/*
 * Consumer that passes each emitted List, together with the concurrent map given at construction,
 * to EpisodeHelper.putStatusInfos; the map is the shared instance, so other holders of it see the
 * same contents.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentEpisodeCacheUpdater implements io.reactivex.functions.Consumer {
    private final ConcurrentHashMap cache;

    public ConcurrentEpisodeCacheUpdater(ConcurrentHashMap concurrentHashMap) {
        this.cache = concurrentHashMap;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeHelper.putStatusInfos(this.cache, (List) obj);
    }
}
