/*
 * Runnable that calls the video view's hideIfNotShowingSummary each time it runs; the view
 * reference is its only state.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerVideoView;

public final class VideoViewRefreshTask implements Runnable {

    private final WelvilinNewPlayerVideoView videoView;
    public VideoViewRefreshTask(WelvilinNewPlayerVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        videoView.hideIfNotShowingSummary();
    }
}
