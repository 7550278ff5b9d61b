/*
 * Saves each emitted LoadedEpisodes through the captured EpisodeHelper's saveLoadedEpisodes; the
 * consumer keeps no other state, so one instance can serve repeated emissions.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class LoadedEpisodesConsumer implements io.reactivex.functions.Consumer {
    private final EpisodeHelper episodeHelper;

    public LoadedEpisodesConsumer(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        episodeHelper.saveLoadedEpisodes((LoadedEpisodes) obj);
    }
}
