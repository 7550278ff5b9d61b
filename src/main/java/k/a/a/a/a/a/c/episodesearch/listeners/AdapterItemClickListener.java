/*
 * Adapts the search episode adapter's audio-hit click callback to the fragment. Each click's
 * episode, start offset in milliseconds and list position are forwarded unchanged to the
 * fragment's onAudioHitClick.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

public final class AdapterItemClickListener implements
        SearchEpisodeAdapter.OnAudioHitClickListener {
    /**
     * Fragment that receives every forwarded click, set once in the constructor.
     */
    private final SearchEpisodesFragment fragment;

    public AdapterItemClickListener(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAudioHitClick(Episode episode, long startMs, int pos) {
        fragment.onAudioHitClick(episode, startMs, pos);
    }
}
