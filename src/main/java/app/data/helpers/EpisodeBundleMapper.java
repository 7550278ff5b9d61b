/*
 * Mapping function that feeds each EpisodeListBundle, with a concurrent map and a key string fixed
 * at construction, into EpisodeHelper.loadBundleWithStatus and emits its result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.concurrent.ConcurrentHashMap;

public final class EpisodeBundleMapper implements io.reactivex.functions.Function {
    private final ConcurrentHashMap cache;
    private final EpisodeHelper episodeHelper;
    private final String key;

    public EpisodeBundleMapper(EpisodeHelper episodeHelper, ConcurrentHashMap concurrentHashMap, String str) {
        this.episodeHelper = episodeHelper;
        this.cache = concurrentHashMap;
        this.key = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Every item in the stream uses the same map and key; an item that is not an
        // EpisodeListBundle fails the cast with ClassCastException.
        return this.episodeHelper.loadBundleWithStatus(this.cache, this.key, (EpisodeListBundle) obj);
    }
}
