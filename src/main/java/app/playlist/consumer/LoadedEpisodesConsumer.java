/*
 * Rx consumer that forwards each LoadedEpisodes batch to PlaylistActivity.filterLoadedEpisodes for
 * the captured activity.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

public final class LoadedEpisodesConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PlaylistActivity activity;
    
    public LoadedEpisodesConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        // The cast requires upstream to emit LoadedEpisodes; other types throw ClassCastException.
        LoadedEpisodes episodes = (LoadedEpisodes) value;
        PlaylistActivity.filterLoadedEpisodes(activity, episodes);
    }
}
