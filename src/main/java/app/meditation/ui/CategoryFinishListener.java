/*
 * Animator listener that closes the meditation category activity once its animation ends or is
 * cancelled. overridePendingTransition(0, 0) is called right after finish so that no window
 * transition animation runs. Start and repeat events only check the animator for null.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;

public final class CategoryFinishListener implements Animator.AnimatorListener {
    public final MeditationCategoryActivity activity;

    public CategoryFinishListener(MeditationCategoryActivity meditationCategoryActivity) {
        this.activity = meditationCategoryActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Both cancel and end finish the activity. On Android a cancelled animator also reports
        // end, so finish may be called twice for one animation.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
