/*
 * For each cached EpisodeListBundle, calls the helper's loadBundleEpisodes with the cid and
 * status-info map fixed at construction, and returns whatever that call yields.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the status of the episodes of each cached bundle of the channel held since construction.
 */
public final class CachedEpisodeListMapper implements Function {
    private final EpisodeHelper helper;
    private final String cid;
    /**
     * The same map is handed to every call, so whatever loadBundleEpisodes stores in it is shared
     * across bundles and with the code that built this mapper; a ConcurrentHashMap tolerates
     * access from several threads.
     */
    private final ConcurrentHashMap statusInfos;

    public CachedEpisodeListMapper(EpisodeHelper helper, String cid, ConcurrentHashMap statusInfos) {
        this.helper = helper;
        this.cid = cid;
        this.statusInfos = statusInfos;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.helper.loadBundleEpisodes(this.cid, this.statusInfos, (EpisodeListBundle) o);
    }
}
