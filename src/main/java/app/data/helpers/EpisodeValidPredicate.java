/*
 * Stateless RxJava Predicate, shared through INSTANCE, for filter calls: an emitted Episode passes
 * exactly when EpisodeHelper.hasStatusInfo returns true for it.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.functions.Predicate;

public final class EpisodeValidPredicate implements Predicate {
    public static final EpisodeValidPredicate INSTANCE = new EpisodeValidPredicate();

    private EpisodeValidPredicate() {}

    @Override
    public final boolean test(Object obj) throws Exception {
        return EpisodeHelper.hasStatusInfo((Episode) obj);
    }
}
