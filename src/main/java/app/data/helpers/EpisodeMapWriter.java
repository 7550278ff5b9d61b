/*
 * Applies status information from the captured map to each emitted Episode through
 * EpisodeHelper.applyStatusInfo, then emits that same episode object, so downstream receives the
 * input instance and not a copy.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Map;

public final class EpisodeMapWriter implements io.reactivex.functions.Function {
    private final Map episodeMap;

    public EpisodeMapWriter(Map map) {
        this.episodeMap = map;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Episode episode = (Episode) obj;
        EpisodeHelper.applyStatusInfo(this.episodeMap, episode);
        return episode;
    }
}
