/*
 * RxJava consumer that casts each emission to Episode and passes it to updateEpisode on the
 * HistoryMoreActivity supplied at construction.
 */
package app.personal.history;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryEpisodeConsumer implements io.reactivex.functions.Consumer {
    private final HistoryMoreActivity activity;

    public HistoryEpisodeConsumer(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object episode) {
        this.activity.updateEpisode((Episode) episode);
    }
}
