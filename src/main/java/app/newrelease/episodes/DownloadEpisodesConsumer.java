/*
 * Stores each new download state on the fragment and refreshes the episode list for it, choosing
 * between a full rebuild and an adapter-only update based on the fragment's filter bits.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

import java.util.ArrayList;

public final class DownloadEpisodesConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseTagFragment fragment;

    public DownloadEpisodesConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object obj) {
        DownloadEpisodes it = (DownloadEpisodes) obj;
        NewReleaseTagFragment fragment = this.fragment;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // This is assigned before the refresh so that updateEpisodeView and the adapter both see
        // the new downloads.
        fragment.downloadEpisodes = it;
        NewReleaseTagFragment fragment2 = this.fragment;
        // Bit 2 of the filter selects a full rebuild from a copy of all episodes; e.g. filter 3
        // gives 3 & 2 = 2 and rebuilds, while filter 1 gives 0 and only notifies the adapter.
        if ((fragment2.filter & 2) != 0) {
            fragment2.updateEpisodeView(new ArrayList(this.fragment.allEpisodes), this.fragment.channelMap);
        } else {
            fragment2.getListAdapter().updateDownloadEpisodesChanged(it);
        }
    }
}
