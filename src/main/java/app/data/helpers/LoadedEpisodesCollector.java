package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Carries the errors of the load held since construction over to each result.
 */
public final class LoadedEpisodesCollector implements Consumer {
    private final LoadedEpisodes loadedEpisodes;

    public LoadedEpisodesCollector(LoadedEpisodes loadedEpisodes) {
        this.loadedEpisodes = loadedEpisodes;
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.copyErrors(this.loadedEpisodes, (LoadedEpisodes) o);
    }
}
