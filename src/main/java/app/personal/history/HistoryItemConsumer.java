/*
 * RxJava consumer that casts each emission to TrackEvent and passes it to onFilterChanged on its
 * HistoryMoreActivity; a value of any other type throws ClassCastException.
 */
package app.personal.history;

import app.playback.event.TrackEvent;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryItemConsumer implements io.reactivex.functions.Consumer {
    private final HistoryMoreActivity activity;

    public HistoryItemConsumer(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.activity.onFilterChanged((TrackEvent) o);
    }
}
