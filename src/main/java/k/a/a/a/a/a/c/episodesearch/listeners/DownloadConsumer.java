/*
 * RxJava consumer that casts each emitted item to DownloadEpisodes and hands it to the fragment's
 * updateDownloads; an item of any other type fails the cast with ClassCastException.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class DownloadConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public DownloadConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) throws Exception {
        fragment.updateDownloads((DownloadEpisodes) item);
    }
}
