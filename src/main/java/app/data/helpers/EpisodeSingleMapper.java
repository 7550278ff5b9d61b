package app.data.helpers;

import app.sync.state.PlaybackState2;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Function;

/**
 * Puts each status info of the stream on the episode held since construction.
 */
public final class EpisodeSingleMapper implements Function {
    private final Episode episode;

    public EpisodeSingleMapper(Episode episode) {
        this.episode = episode;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        this.episode.setStatusInfo((PlaybackState2) o);
        return this.episode;
    }
}
