/*
 * RxJava consumer that casts each emitted item to TrackEvent and delivers it to the fragment's
 * onTrackEvent; it holds only the fragment reference.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import app.playback.event.TrackEvent;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public ResultConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) throws Exception {
        fragment.onTrackEvent((TrackEvent) item);
    }
}
