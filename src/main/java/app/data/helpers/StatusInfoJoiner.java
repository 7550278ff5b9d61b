package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adds the status infos of each loaded list to the map held since construction.
 */
public final class StatusInfoJoiner implements Consumer {
    private final ConcurrentHashMap statusMap;

    public StatusInfoJoiner(ConcurrentHashMap statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.putStatusInfos(this.statusMap, (List) o);
    }
}
