/*
 * Runnable that calls the audio view's showLockerTip each time it runs; the view reference is its
 * only state.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

public final class AudioViewUpdater implements Runnable {
    private final WelvilinNewPlayerAudioView audioView;
    public AudioViewUpdater(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void run() {
        audioView.showLockerTip();
    }
}
