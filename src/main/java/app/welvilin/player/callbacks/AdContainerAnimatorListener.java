/*
 * Animation listener for the audio view's ad container: it resets the container's horizontal
 * offset when an animation starts and hides the container once the animation ends.
 */
package app.welvilin.player.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

public class AdContainerAnimatorListener extends AnimatorListenerAdapter {
    public final WelvilinNewPlayerAudioView audioView;
    public AdContainerAnimatorListener(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the hidden container also gives up its layout space.
        this.audioView.adContainer.setVisibility(View.GONE);
    }

    public void onAnimationStart(Animator animation) {
        this.audioView.adContainer.setTranslationX(0.0F);
    }
}
