/*
 * RxJava mapping function that hands each incoming EpisodeListBundle to
 * EpisodeHelper.loadBundleEpisodes, along with a channel id and a concurrent map fixed at
 * construction, and emits that call's result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.concurrent.ConcurrentHashMap;

public final class BundleCacheMapper implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;
    private final String cid;
    private final ConcurrentHashMap cache;

    public BundleCacheMapper(EpisodeHelper episodeHelper, String str, ConcurrentHashMap concurrentHashMap) {
        this.episodeHelper = episodeHelper;
        this.cid = str;
        this.cache = concurrentHashMap;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An item that is not an EpisodeListBundle fails this cast, and the map passed here is the
        // very instance given to the constructor.
        return this.episodeHelper.loadBundleEpisodes(this.cid, this.cache, (EpisodeListBundle) obj);
    }
}
