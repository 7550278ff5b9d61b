package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeObservableTransformer implements io.reactivex.ObservableTransformer {
    private final EpisodeHelper episodeHelper;

    public EpisodeObservableTransformer(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final io.reactivex.ObservableSource a(io.reactivex.Observable observable) {
        // Hands the given stream to the helper and returns whatever the helper builds from it.
        return this.episodeHelper.loadEpisodesObservable(observable);
    }
}
