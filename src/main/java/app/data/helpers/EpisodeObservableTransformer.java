/*
 * Its a method passes the incoming value straight to EpisodeHelper.loadEpisodesObservable on the
 * helper supplied at construction and returns that call's result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeObservableTransformer implements o3.a.w {
    private final EpisodeHelper episodeHelper;

    public EpisodeObservableTransformer(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final o3.a.v a(o3.a.s observable) {
        return this.episodeHelper.loadEpisodesObservable(observable);
    }
}
