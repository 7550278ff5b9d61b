/*
 * Mapping function that stores each emitted PlaybackState2 on the single Episode captured at
 * construction and emits that same Episode, so every item mutates and returns one shared object.
 */
package app.data.helpers;

import app.sync.state.PlaybackState2;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeStatusUpdater implements io.reactivex.functions.Function {
    private final Episode episode;

    public EpisodeStatusUpdater(Episode episode) {
        this.episode = episode;
    }

    @Override
    public final Object apply(Object obj) {
        Episode episode = this.episode;
        PlaybackState2 playbackState2 = (PlaybackState2) obj;
        episode.getEid();
        episode.setStatusInfo(playbackState2);
        return episode;
    }
}
