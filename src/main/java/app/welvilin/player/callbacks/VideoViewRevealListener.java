/*
 * Reveal-state listener that forwards each int state change from the reveal background view,
 * unchanged, to the video view's onRevealStateChanged.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerVideoView;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;

public final class VideoViewRevealListener implements RevealBackgroundView.RevealStateListener {
    private final WelvilinNewPlayerVideoView videoView;

    public VideoViewRevealListener(WelvilinNewPlayerVideoView videoView) {
        this.videoView = videoView;
    }

    public final void onRevealStateChanged(int state) {
        videoView.onRevealStateChanged(state);
    }
}
