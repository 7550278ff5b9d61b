/*
 * Rx consumer that hands each new DownloadEpisodes value to the playlist activity's adapter, and
 * first rebuilds the adapter's list when the activity's filter is 2.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEpisodesConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final PlaylistActivity activity;
    
    public DownloadEpisodesConsumer(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(T value) {
        DownloadEpisodes episodes = (DownloadEpisodes) value;
        PlaylistActivity activity = this.activity;
        // Filter 2 keeps only downloaded rows (see DownloadedEpisodeFilter), so a change in
        // download state can add or drop rows; the list is rebuilt before the adapter gets the new
        // state.
        if (activity.filter == 2) {
            activity.updateEpisodeAdapter();
        }
        EpisodeAdapter adapter = (PlaylistAdapter) activity.adapter;
        Intrinsics.checkExpressionValueIsNotNull(episodes, "it");
        adapter.updateDownloadEpisodesChanged(episodes);
    }
}
