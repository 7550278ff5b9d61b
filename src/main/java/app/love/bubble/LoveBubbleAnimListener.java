/*
 * Cleans up a floating bubble image when its animator ends: the image is removed from its
 * LoveBubbleView and its drawable is cleared. Start, repeat and cancel only check that their
 * argument is non-null.
 */
package app.love.bubble;

import android.animation.Animator;
import android.widget.ImageView;

import fm.welvilin.live.ui.widget.LoveBubbleView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the animated image from the bubble view once its animation ends.
 */
public final class LoveBubbleAnimListener implements Animator.AnimatorListener {
    public final LoveBubbleView bubbleView;
    public final ImageView imageView;

    public LoveBubbleAnimListener(LoveBubbleView bubbleView, ImageView imageView) {
        this.bubbleView = bubbleView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Throws if animation is null; on cancel Android also calls onAnimationEnd, which does the
        // removal.
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
        // Removal comes first, then the drawable is dropped so the detached image no longer holds
        // it.
        bubbleView.removeView(imageView);
        imageView.setImageDrawable(null);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }
}
