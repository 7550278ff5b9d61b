/*
 * Handles a click on an episode row in a channel's episode list. When the fragment allows the
 * episode, it hands the clicked view and the episode to the fragment's download controller, with
 * "detail" as the source label.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import app.data.EpisodeDownloadController;
import app.store.reducers.RootStore;
import app.tracking.EpisodePositionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelEpisodeClickHandler implements EpisodePositionListener {
    public final ChannelEpisodeFragment fragment;
    
    public ChannelEpisodeClickHandler(final ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onEpisodePositionClick(final View view, final Episode episode, final int position) {
        // Episodes the fragment rejects are ignored entirely, so no download starts and the store
        // check below never runs for them.
        if (this.fragment.isEpisodeAllowed(episode)) {
            final EpisodeDownloadController downloadController = this.fragment.getDownloadController();
            final RootStore mRootStore = this.fragment.mRootStore;
            // If the fragment's root store was never assigned, Kotlin's uninitialized-property
            // exception is thrown before any download begins.
            if (mRootStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            }
            // The "detail" string is passed through as the origin label of the download request.
            downloadController.downloadEpisodeFromView(view, episode, "detail");
        }
    }
}
