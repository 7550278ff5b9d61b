/*
 * Drives one frame of a swap animation between two combination views. With t as the animated
 * fraction, the first view moves from its start values by deltaX, deltaY and deltaScale times t,
 * and its color blends from startColor to endColor. The optional second view takes the same deltas
 * subtracted and the colors reversed, so the two trade places.
 */
package app.meditation.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCombinationAdapter;
import p3.u.b.Intrinsics;

public final class CombinationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MeditationCombinationAdapter adapter;

    public final float deltaX;
    public final float deltaY;
    public final int startColor;
    public final float startScale;
    public final float startX;
    public final float startY;
    public final int endColor;
    public final float deltaScale;
    public final float secondStartY;
    public final View secondView;
    public final float secondStartX;
    public final float secondStartScale;
    public final View view;

    /**
     * Arguments are stored in call order: the first view with start and delta values for x, y, two
     * colors and scale, then the optional second view with its start x, y and scale.
     */
    public CombinationUpdateListener(MeditationCombinationAdapter meditationCombinationAdapter, View view, float f, float f2, float f3, float f4, int i, int i2, float f5, float f6, View view2, float f7, float f8, float f9) {
        this.adapter = meditationCombinationAdapter;
        this.view = view;
        this.startX = f;
        this.deltaX = f2;
        this.startY = f3;
        this.deltaY = f4;
        this.startColor = i;
        this.endColor = i2;
        this.startScale = f5;
        this.deltaScale = f6;
        this.secondView = view2;
        this.secondStartX = f7;
        this.secondStartY = f8;
        this.secondStartScale = f9;
    }

    // Moves the first view forward and the optional second view backward by the same fraction.
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MeditationCombinationAdapter meditationCombinationAdapter = this.adapter;
        View view = this.view;
        float f = this.startX;
        float f2 = this.deltaX;
        Intrinsics.a(valueAnimator, "it");
        // Linear interpolation. For example, startX 0, deltaX 100 and t 0.25 give x = 25.
        float animatedFraction = f + (f2 * valueAnimator.getAnimatedFraction());
        float f3 = this.startY;
        float f4 = this.deltaY;
        float animatedFraction2 = f3 + (f4 * valueAnimator.getAnimatedFraction());
        // ArgbEvaluatorCompat blends each ARGB channel separately, so t 0 gives startColor and t 1
        // gives endColor.
        Integer evaluate = ArgbEvaluatorCompat.getInstance().evaluate(valueAnimator.getAnimatedFraction(), Integer.valueOf(this.startColor), Integer.valueOf(this.endColor));
        Intrinsics.a(evaluate, "ArgbEvaluatorCompat.getI…bgColorStart, bgColorEnd)");
        int intValue = evaluate;
        float f5 = this.startScale;
        float f6 = this.deltaScale;
        // The adapter receives x, y, color and scale in that order for the first view.
        MeditationCombinationAdapter.updateAnimationView(meditationCombinationAdapter, view, animatedFraction, animatedFraction2, intValue, f5 + (f6 * valueAnimator.getAnimatedFraction()));
        View view2 = this.secondView;
        if (view2 != null) {
            float f7 = this.secondStartX;
            // The second view has no deltas of its own and reuses the first view's, mirrored. With
            // secondStartX 100, deltaX 100 and t 0.25, it sits at 75 while the first view sits at
            // 25.
            float animatedFraction3 = f7 - (this.deltaX * valueAnimator.getAnimatedFraction());
            float f8 = this.secondStartY;
            float animatedFraction4 = f8 - (this.deltaY * valueAnimator.getAnimatedFraction());
            Integer evaluate2 = ArgbEvaluatorCompat.getInstance().evaluate(valueAnimator.getAnimatedFraction(), Integer.valueOf(this.endColor), Integer.valueOf(this.startColor));
            Intrinsics.a(evaluate2, "ArgbEvaluatorCompat.getI…bgColorEnd, bgColorStart)");
            int intValue2 = evaluate2;
            float f9 = this.secondStartScale;
            MeditationCombinationAdapter.updateAnimationView(meditationCombinationAdapter, view2, animatedFraction3, animatedFraction4, intValue2, f9 - (this.deltaScale * valueAnimator.getAnimatedFraction()));
        }
    }
}
