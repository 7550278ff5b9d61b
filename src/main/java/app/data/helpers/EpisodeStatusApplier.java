package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the episodes of each bundle their status, from the map held since construction or the store.
 */
public final class EpisodeStatusApplier implements Function {
    private final EpisodeHelper helper;
    private final ConcurrentHashMap statusInfos;
    private final String cid;

    public EpisodeStatusApplier(EpisodeHelper helper, ConcurrentHashMap statusInfos, String cid) {
        this.helper = helper;
        this.statusInfos = statusInfos;
        this.cid = cid;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.helper.loadBundleWithStatus(this.statusInfos, this.cid, (EpisodeListBundle) o);
    }
}
