/*
 * A progress listener bound to a video view; each onProgressChanged call passes its width and
 * height unchanged to the view's updateSummary.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerVideoView;

import app.playback.player.ProgressListener;

public final class VideoSizeListener implements ProgressListener {
    
    private final WelvilinNewPlayerVideoView view;

    public VideoSizeListener(WelvilinNewPlayerVideoView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(int width, int height) {
        view.updateSummary(width, height);
    }
}
