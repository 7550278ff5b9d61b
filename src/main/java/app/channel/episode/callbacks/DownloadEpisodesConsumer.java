/*
 * Routes download-store changes to the channel episode screen. In display mode 2 it reloads the
 * episode list; in any other mode it hands the new DownloadEpisodes to the adapter to update in
 * place.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadEpisodesConsumer<T> implements io.reactivex.functions.Consumer {
    public final ChannelEpisodeFragment fragment;

    public DownloadEpisodesConsumer(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        DownloadEpisodes it = (DownloadEpisodes) t;
        // Only mode 2 triggers a full reload through loadEpisodes(true); mode 0 or 1, for example,
        // goes to the adapter.
        if (this.fragment.mDisplayMode == 2) {
            this.fragment.loadEpisodes(true);
        } else {
            EpisodeAdapter adapter = this.fragment.adapter;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            adapter.updateDownloadEpisodesChanged(it);
        }
    }
}
