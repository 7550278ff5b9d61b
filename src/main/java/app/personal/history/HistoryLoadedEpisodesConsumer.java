/*
 * RxJava consumer that casts each emission to LoadedEpisodes and passes it to showEpisodes on the
 * HistoryMoreActivity captured at construction.
 */
package app.personal.history;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryLoadedEpisodesConsumer implements io.reactivex.functions.Consumer {
    private final HistoryMoreActivity activity;

    public HistoryLoadedEpisodesConsumer(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.showEpisodes((LoadedEpisodes) obj);
    }
}
