/*
 * Maps each Episode to the Boolean result of EpisodeUtils.isValidEpisode, so an invalid episode
 * becomes false rather than being dropped from the stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeValidFunction implements io.reactivex.functions.Function {
    public static final EpisodeValidFunction INSTANCE = new EpisodeValidFunction();

    private EpisodeValidFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return EpisodeUtils.isValidEpisode((Episode) obj);
    }
}
