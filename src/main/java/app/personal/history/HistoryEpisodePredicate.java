/*
 * Stateless RxJava filter singleton. Each value is cast to TrackEvent and passes the filter only
 * when the static HistoryMoreActivity.isPendingDelete returns true.
 */
package app.personal.history;

import app.playback.event.TrackEvent;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryEpisodePredicate implements io.reactivex.functions.Predicate {
    public static final HistoryEpisodePredicate INSTANCE = new HistoryEpisodePredicate();

    private HistoryEpisodePredicate() { }

    @Override
    public final boolean test(Object o) throws Exception {
        return HistoryMoreActivity.isPendingDelete((TrackEvent) o);
    }
}
