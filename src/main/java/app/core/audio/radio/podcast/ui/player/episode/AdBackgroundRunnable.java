package app.core.audio.radio.podcast.ui.player.episode;

import android.graphics.Bitmap;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

/** Puts the blurred cover behind the audio view's ad (setAdCoverBackground). */
public final class AdBackgroundRunnable implements Runnable {
    private final WelvilinNewPlayerAudioView view;
    private final Bitmap bitmap;

    public AdBackgroundRunnable(WelvilinNewPlayerAudioView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setAdCoverBackground(bitmap);
    }
}
