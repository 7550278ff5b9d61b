/*
 * Keeps only the RadioEpisode whose getEid equals the eid given at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import io.reactivex.functions.Predicate;

/** Passes the radio episode with the given eid. */
public final class RadioEpisodeEidFilter implements Predicate<Object> {
    private final String eid;

    public RadioEpisodeEidFilter(String eid) {
        this.eid = eid;
    }

    @Override
    public boolean test(Object episode) {
        // With a null eid the test returns false before the cast, so nothing passes; otherwise an
        // item that is not a RadioEpisode throws ClassCastException.
        return eid != null && eid.equals(((RadioEpisode) episode).getEid());
    }
}
