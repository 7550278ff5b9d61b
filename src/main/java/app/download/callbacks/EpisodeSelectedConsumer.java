/*
 * For each selected episode, tells the fragment's adapter whether the player is loaded and which
 * episode is the current one.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Updates the adapter's play state and current episode
 */
public final class EpisodeSelectedConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public EpisodeSelectedConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        Episode it = (Episode) t;
        EpisodeAdapter adapter = fragment.mDownloadEpisodeAdapter;
        // mPlayer must be set before the first emission; otherwise this throws and the adapter is
        // left untouched.
        if (fragment.mPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
            throw null;
        }
        // The play state is set before the current episode, and the adapter is read again from the
        // fragment for the second call.
        adapter.setPlayState(fragment.mPlayer.isLoaded());
        adapter = fragment.mDownloadEpisodeAdapter;
        // A null episode throws here, after the play state has already been updated.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        adapter.setCurrentPlayingEpisode(it);
    }
}
