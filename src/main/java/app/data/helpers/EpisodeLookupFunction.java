package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.functions.Function;

/** An eid to its loaded episode, or to EpisodeUtils.EMPTY_EPISODE when it is not loaded. */
public final class EpisodeLookupFunction implements Function<Object, Object> {
    private final LoadedEpisodes loaded;

    public EpisodeLookupFunction(LoadedEpisodes loaded) {
        this.loaded = loaded;
    }

    @Override
    public Object apply(Object eid) throws Exception {
        return EpisodeUtils.findLoadedEpisode(loaded, (String) eid);
    }
}
