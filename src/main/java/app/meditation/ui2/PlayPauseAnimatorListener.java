/*
 * Forwards each ValueAnimator frame to the MeditationPlayPauseView it wraps, so that the view's
 * onAnimatorUpdate method drives its play/pause animation.
 */
package app.meditation.ui2;

import android.animation.ValueAnimator;

import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView;

public final class PlayPauseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final MeditationPlayPauseView playPauseView;

    public PlayPauseAnimatorListener(MeditationPlayPauseView meditationPlayPauseView) {
        this.playPauseView = meditationPlayPauseView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Called on every animation frame, and the animator itself is passed so that the view can
        // read the current value.
        this.playPauseView.onAnimatorUpdate(valueAnimator);
    }
}
