/*
 * Mapper that swaps each Episode for the copy held under the same eid in a captured LoadedEpisodes
 * lookup.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedEpisodesMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final LoadedEpisodes episodes;
    
    public LoadedEpisodesMapper(LoadedEpisodes episodes) {
        this.episodes = episodes;
    }
    
    @Override
    public R apply(T input) {
        Episode episode = (Episode) input;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        Episode loadedEpisode = (Episode) episodes.get((Object) episode.getEid());
        // An eid absent from the lookup returns the input episode itself, so this step never turns
        // a non-null episode into null.
        return (R) (loadedEpisode != null ? loadedEpisode : episode);
    }
}
