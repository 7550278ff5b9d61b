/*
 * Progress callback that relays each update's id, state, progress and total unchanged to the media
 * view's onProgressUpdate.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

import download.db.ProgressCallback;

public final class MediaViewPlaybackCallback implements ProgressCallback {
    private final WelvilinNewPlayerMediaView mediaView;
    public MediaViewPlaybackCallback(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onProgress(String id, int state, long progress, long total) {
        mediaView.onProgressUpdate(id, state, progress, total);
    }
}
