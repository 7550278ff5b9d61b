/*
 * Refreshes each episode's cache save timestamp, then writes it asynchronously to the owning
 * action's cache on the default disk, as a side-effect step in an episode stream.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import app.cache.ContentCache;
import io.reactivex.functions.Consumer;

public final class CacheEpisodeConsumer<T> implements Consumer {

    public final LikeContent.LoadEpisodesAction action;

    public CacheEpisodeConsumer(LikeContent.LoadEpisodesAction action) {
        this.action = action;
    }

    @Override
    public final void accept(Object it) {
        RadioEpisode episode = (RadioEpisode) it;
        ContentCache stateCache = this.action.stateCache;
        if (stateCache == null) {
            throw null;
        }
        episode.refreshSaveCacheTimestamp();

        // The key pattern is the one LoadEpisodesAction reads with; for example, radio id 7 gives
        // radio_episode_7.
        String key = String.format("radio_episode_%s", episode.getRadioId());
        stateCache.writeAsync(stateCache.defaultDisk, key, episode);
    }
}
