package app.main.rx;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Moves the welcome page's shared card (animationImageView) from where the last transition left it
 * onto the first channel card: translation, radius and size each grow by their dist (target minus
 * start) as the animated value goes from 0 to 1.
 */
public final class CardScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View rootView;
    public final float startX;
    public final float distX;
    public final float startY;
    public final float distY;
    public final float startRadius;
    public final float distRadius;
    public final ViewGroup.LayoutParams layoutParams;
    public final int startSize;
    public final int distSize;

    public CardScaleAnimationListener(View rootView, float startX, float distX, float startY, float distY, float startRadius,
                                      float distRadius, ViewGroup.LayoutParams layoutParams, int startSize, int distSize) {
        this.rootView = rootView;
        this.startX = startX;
        this.distX = distX;
        this.startY = startY;
        this.distY = distY;
        this.startRadius = startRadius;
        this.distRadius = distRadius;
        this.layoutParams = layoutParams;
        this.startSize = startSize;
        this.distSize = distSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        CardView card = rootView.findViewById(R.id.animationImageView);
        card.setTranslationX(startX + distX * value);
        card.setTranslationY(startY + distY * value);
        card.setRadius(startRadius + distRadius * value);
        int size = (int) (startSize + distSize * value);
        layoutParams.width = size;
        layoutParams.height = size;
        card.setLayoutParams(layoutParams);
    }
}
