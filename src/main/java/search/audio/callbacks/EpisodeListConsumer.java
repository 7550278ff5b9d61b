/*
 * Delivers the loaded episodes to the episodes fragment: each emitted object is cast to a raw List
 * and passed to onEpisodesLoaded, with no filtering or copying here.
 */
package search.audio.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.audio.SearchAudioEpisodesFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListConsumer implements Consumer {
    private final SearchAudioEpisodesFragment fragment;

    public EpisodeListConsumer(SearchAudioEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        this.fragment.onEpisodesLoaded((List) obj);
    }
}
