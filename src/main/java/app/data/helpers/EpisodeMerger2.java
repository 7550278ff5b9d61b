/*
 * Combines the Episode captured at construction with each emitted Episode by calling
 * EpisodeHelper.updateDescription, captured one first and emitted one second, and emits whatever
 * that call returns.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeMerger2 implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    private final Episode episode;

    public EpisodeMerger2(EpisodeHelper episodeHelper, Episode episode) {
        this.episodeHelper = episodeHelper;
        this.episode = episode;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return episodeHelper.updateDescription(this.episode, (Episode) obj);
    }
}
