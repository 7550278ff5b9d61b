/*
 * Casts each item to Episode and returns EpisodeHelper.hasStatusInfo for it; it holds no state, so
 * one shared instance serves every stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Predicate;

/**
 * Passes only episodes that carry status info.
 */
public final class StatusInfoPresentFilter implements Predicate {
    public static final StatusInfoPresentFilter INSTANCE = new StatusInfoPresentFilter();

    private StatusInfoPresentFilter() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        // An item that is not an Episode throws ClassCastException, which reaches the stream as an
        // error.
        return EpisodeHelper.hasStatusInfo((Episode) o);
    }
}
