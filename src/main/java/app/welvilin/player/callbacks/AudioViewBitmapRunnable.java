/*
 * When run, this Runnable sets a bitmap as the audio view's ad cover background. Both the view and
 * the bitmap are fixed when it is built, so it always applies the bitmap passed in.
 */
package app.welvilin.player.callbacks;

import android.graphics.Bitmap;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

public final class AudioViewBitmapRunnable implements Runnable {
    
    private final WelvilinNewPlayerAudioView audioView;
    private final Bitmap bitmap;

    public AudioViewBitmapRunnable(WelvilinNewPlayerAudioView audioView, Bitmap bitmap) {
        this.audioView = audioView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        audioView.setAdCoverBackground(bitmap);
    }
}
