/*
 * Pairs the Episode captured at construction with each emitted Episode and returns what the
 * helper's updateDescription makes of the two.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

/**
 * Takes the description of each result onto the episode held since construction.
 */
public final class EpisodeDescriptionUpdater implements Function {
    private final EpisodeHelper helper;
    /**
     * Fixed for the mapper's life; every emitted result is applied against this same object.
     */
    private final Episode episode;

    public EpisodeDescriptionUpdater(EpisodeHelper helper, Episode episode) {
        this.helper = helper;
        this.episode = episode;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // An item that is not an Episode fails with ClassCastException.
        return this.helper.updateDescription(this.episode, (Episode) o);
    }
}
