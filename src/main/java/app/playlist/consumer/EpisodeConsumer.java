/*
 * Rx consumer that passes each emitted Episode, unchanged, to PlaylistActivity.replaceEpisode for
 * the captured activity.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

public final class EpisodeConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PlaylistActivity activity;
    
    public EpisodeConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        // Upstream must emit Episode objects; anything else throws ClassCastException.
        Episode episode = (Episode) value;
        PlaylistActivity.replaceEpisode(activity, episode);
    }
}
