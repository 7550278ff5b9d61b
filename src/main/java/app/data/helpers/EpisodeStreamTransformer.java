/*
 * Rx Observable transformer that hands the whole upstream Observable to the captured
 * EpisodeHelper's mapEpisodesObservable and returns the source it builds, letting a chain reuse
 * that mapping through compose.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class EpisodeStreamTransformer implements ObservableTransformer {
    private final EpisodeHelper helper;

    public EpisodeStreamTransformer(EpisodeHelper episodeHelper) {
        this.helper = episodeHelper;
    }

    @Override // io.reactivex.ObservableTransformer
    public final io.reactivex.ObservableSource apply(Observable it) {
        return this.helper.mapEpisodesObservable(it);
    }
}
