/*
 * RxJava Predicate over episode load results held in StateData. It passes only results not marked
 * valid whose Episode value has a non-empty id, checking the eid for type 0 and the cid for type
 * 1.
 */
package unnamed;

import android.text.TextUtils;

import app.radio.episode.load.EpisodeResult;
import app.store.reducers.StateData;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Predicate;

public final class EpisodeIdPredicate<T> implements Predicate {
    public static final EpisodeIdPredicate audioIdPredicate = new EpisodeIdPredicate(0);
    public static final EpisodeIdPredicate episodeIdPredicate = new EpisodeIdPredicate(1);
    // Selects which episode id this predicate checks
    public final int type;

    public EpisodeIdPredicate(int i) {
        this.type = i;
    }

    @Override
    public final boolean test(Object obj) {
        EpisodeResult episodeResult = (StateData) obj;
        switch (this.type) {
            case 0:
                // A result marked valid is rejected at once, before its value is looked at.
                if (episodeResult.valid) {
                    return false;
                }
                Episode episode = (Episode) episodeResult.value;
                // TextUtils.isEmpty treats null as empty, so a null episode and a null or empty
                // eid all yield false.
                if (!TextUtils.isEmpty(episode != null ? episode.getEid() : null)) {
                    return true;
                }
                return false;
            case 1:
                if (episodeResult.valid) {
                    return false;
                }
                Episode episode2 = (Episode) episodeResult.value;
                // Same test on the episode's cid.
                if (!TextUtils.isEmpty(episode2 != null ? episode2.getCid() : null)) {
                    return true;
                }
                return false;
            default:
                throw null;
        }
    }
}
