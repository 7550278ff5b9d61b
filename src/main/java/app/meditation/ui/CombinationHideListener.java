/*
 * Finishes hiding the combination panel. When the animator ends, it sets the activity's
 * combinationView to GONE and clears isCombinationShow, so checks on that flag see the panel as
 * closed only after the animation completes. Because Animator.cancel also calls onAnimationEnd, a
 * cancelled hide still hides the panel.
 */
package app.meditation.ui;

import android.animation.Animator;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout;
import p3.u.b.Intrinsics;

public final class CombinationHideListener implements Animator.AnimatorListener {
    public final MeditationPlayerActivity activity;

    public CombinationHideListener(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.d(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.d(animator, "animator");
        GradientLinearLayout gradientLinearLayout = (GradientLinearLayout) this.activity.findCachedView(R$id.combinationView);
        Intrinsics.a(gradientLinearLayout, "combinationView");
        // 8 is View.GONE, so the hidden panel takes no layout space.
        gradientLinearLayout.setVisibility(8);
        this.activity.isCombinationShow = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.d(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.d(animator, "animator");
    }
}
