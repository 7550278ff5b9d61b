/*
 * Consumes a single changed Episode from an RxJava stream and pushes it into the
 * downloaded-channel screen's episode adapter, after first refreshing the adapter's playing flag
 * from the player helper. The activity's mEpisodeAdapter must already be set before any item
 * arrives.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelEpisodeConsumer<T> implements Consumer {
    public final DownloadedChannelActivity activity;

    public DownloadedChannelEpisodeConsumer(DownloadedChannelActivity downloadedChannelActivity) {
        this.activity = downloadedChannelActivity;
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes the stream emits Episode objects.
        Episode episode = (Episode) obj;
        DownloadedChannelActivity downloadedChannelActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(episode, "it");
        EpisodeAdapter episodeAdapter = downloadedChannelActivity.mEpisodeAdapter;
        if (episodeAdapter != null) {
            // setPlaying runs before updateEpisode, so the adapter already holds the current
            // playing flag when the episode update is applied.
            episodeAdapter.setPlaying(downloadedChannelActivity.mPlayerHelper.isPlaying());
            EpisodeAdapter episodeAdapter2 = downloadedChannelActivity.mEpisodeAdapter;
            if (episodeAdapter2 != null) {
                episodeAdapter2.updateEpisode(episode);
            } else {
                // Kotlin lateinit check: an unset adapter raises
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeAdapter");
            throw null;
        }
    }
}
