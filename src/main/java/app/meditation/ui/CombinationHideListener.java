package app.meditation.ui;

import android.animation.Animator;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class CombinationHideListener implements Animator.AnimatorListener {
    public final MeditationPlayerActivity activity;

    public CombinationHideListener(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        GradientLinearLayout gradientLinearLayout = (GradientLinearLayout) this.activity.findCachedView(R$id.combinationView);
        Intrinsics.checkExpressionValueIsNotNull(gradientLinearLayout, "combinationView");
        // 8 is View.GONE, so the hidden view also takes up no layout space.
        gradientLinearLayout.setVisibility(8);
        // PlaybackTimerPredicate reads this flag, so its ticks stop passing once it is cleared.
        this.activity.isCombinationShow = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
