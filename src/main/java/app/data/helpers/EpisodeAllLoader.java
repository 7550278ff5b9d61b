/*
 * Passes the whole upstream to the helper's loadEpisodesObservable and returns the source it
 * builds, so a stream can take on that loading with one compose call.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Loads the episodes of each list of eids from the upstream.
 */
public final class EpisodeAllLoader implements ObservableTransformer {
    /**
     * The one helper used for every upstream this transformer is applied to.
     */
    private final EpisodeHelper helper;

    public EpisodeAllLoader(EpisodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return this.helper.loadEpisodesObservable(upstream);
    }
}
