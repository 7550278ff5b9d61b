/*
 * Passes errors from the episode search stream to the episodes fragment: each emitted object is
 * cast to Throwable and given to the fragment's onLoadError.
 */
package search.audio.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.audio.SearchAudioEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeErrorConsumer implements Consumer {
    private final SearchAudioEpisodesFragment fragment;

    public EpisodeErrorConsumer(SearchAudioEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onLoadError((Throwable) obj);
    }
}
