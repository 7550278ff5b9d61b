package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Gives each episode its status info from the map held since construction.
 */
public final class StatusInfoApplier implements Function {
    private final Map statusInfoMap;

    public StatusInfoApplier(Map statusInfoMap) {
        this.statusInfoMap = statusInfoMap;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeHelper.applyStatusInfo(this.statusInfoMap, (Episode) o);
    }
}
