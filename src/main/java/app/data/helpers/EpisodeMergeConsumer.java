/*
 * Consumer holding one LoadedEpisodes. Each emitted LoadedEpisodes goes to
 * EpisodeHelper.copyErrors as the second argument, with the held instance passed first.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.functions.Consumer;

public final class EpisodeMergeConsumer implements Consumer {
    private final LoadedEpisodes loadedEpisodes;

    public EpisodeMergeConsumer(LoadedEpisodes loadedEpisodes) {
        this.loadedEpisodes = loadedEpisodes;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeHelper.copyErrors(this.loadedEpisodes, (LoadedEpisodes) obj);
    }
}
