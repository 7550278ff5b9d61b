/*
 * Puts views back when a combination animation is cancelled. On cancel it sends the stored values
 * for the first view, and for the second view if there is one, through
 * MeditationCombinationAdapter.updateAnimationView. The other three callbacks only check that the
 * animator is non-null. Animator.cancel also calls onAnimationEnd, but that callback here does
 * nothing, so the restored values stay.
 */
package app.meditation.ui;

import android.animation.Animator;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCombinationAdapter;
import p3.u.b.Intrinsics;

public final class CombinationCancelListener implements Animator.AnimatorListener {
    public final MeditationCombinationAdapter adapter;
    public final float deltaX;
    public final int startColor;
    public final float startX;
    public final float startY;
    public final int endColor;
    public final View view;
    public final float secondStartY;
    public final float secondStartX;
    public final float secondDeltaY;
    public final View secondView;

    /**
     * Arguments are stored in call order: four values for the first view, then the optional second
     * view and its four values. The second view may be null.
     */
    public CombinationCancelListener(MeditationCombinationAdapter meditationCombinationAdapter, View view, float f, float f2, int i, float f3, View view2, float f4, float f5, int i2, float f6) {
        this.adapter = meditationCombinationAdapter;
        this.view = view;
        this.startX = f;
        this.deltaX = f2;
        this.endColor = i;
        this.startY = f3;
        this.secondView = view2;
        this.secondStartX = f4;
        this.secondDeltaY = f5;
        this.startColor = i2;
        this.secondStartY = f6;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.d(animator, "animator");
        // The four stored values fill the slots where CombinationUpdateListener passes its x, y,
        // color and scale. Going by the code and not the names, deltaX arrives as the y value here
        // and startY as the scale.
        MeditationCombinationAdapter.updateAnimationView(this.adapter, this.view, this.startX, this.deltaX, this.endColor, this.startY);
        View view = this.secondView;
        // Without a second view, only the first view is restored.
        if (view != null) {
            MeditationCombinationAdapter.updateAnimationView(this.adapter, view, this.secondStartX, this.secondDeltaY, this.startColor, this.secondStartY);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.d(animator, "animator");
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
