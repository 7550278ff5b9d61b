/*
 * Consumer bound to one DownloadEpisode at construction. It pairs each emitted PlaybackState2 with
 * that episode and passes both to updateEpisodeStatus on the held AppLifecycle.
 */
package app.lifecycle;

import app.sync.state.PlaybackState2;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;

import io.reactivex.functions.Consumer;

public final class DownloadResultConsumer implements Consumer {
    private final AppLifecycle app;
    /**
     * The episode is fixed per instance, so every state this consumer receives updates the same
     * episode.
     */
    private final DownloadEpisode episode;

    public DownloadResultConsumer(AppLifecycle helper, DownloadEpisode downloadEpisode) {
        this.app = helper;
        this.episode = downloadEpisode;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.updateEpisodeStatus(this.episode, (PlaybackState2) o);
    }
}
