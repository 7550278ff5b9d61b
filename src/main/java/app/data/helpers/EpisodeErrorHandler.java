/*
 * Casts each item to Episode and returns the helper's loadEpisodeDescription for it, using the
 * helper given at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

/**
 * Loads the description of each episode that lacks one.
 */
public final class EpisodeErrorHandler implements Function {
    private final EpisodeHelper helper;

    public EpisodeErrorHandler(EpisodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Whatever loadEpisodeDescription returns becomes the mapped item, so the stream's next
        // step works on that result, not on the input episode.
        return this.helper.loadEpisodeDescription((Episode) o);
    }
}
