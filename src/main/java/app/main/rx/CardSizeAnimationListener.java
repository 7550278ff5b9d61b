package app.main.rx;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Ref;

/**
 * Flies the welcome page's shared card (animationImageView) from the app logo to the next page's
 * icon: position from the logo's spot by dist, radius and size shrink by their dist (start minus
 * target) as the animated value goes from 0 to 1.
 */
public final class CardSizeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View rootView;
    public final int[] startPosition;
    public final int distX;
    public final int distY;
    public final float startRadius;
    public final float distRadius;
    public final Ref.ObjectRef<ViewGroup.LayoutParams> params;
    public final int startSize;
    public final int distSize;

    public CardSizeAnimationListener(View rootView, int[] startPosition, int distX, int distY, float startRadius,
                                     float distRadius, Ref.ObjectRef<ViewGroup.LayoutParams> params, int startSize, int distSize) {
        this.rootView = rootView;
        this.startPosition = startPosition;
        this.distX = distX;
        this.distY = distY;
        this.startRadius = startRadius;
        this.distRadius = distRadius;
        this.params = params;
        this.startSize = startSize;
        this.distSize = distSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        CardView card = rootView.findViewById(R.id.animationImageView);
        card.setTranslationX(startPosition[0] + distX * value);
        card.setTranslationY(startPosition[1] + distY * value);
        card.setRadius(startRadius - distRadius * value);
        ViewGroup.LayoutParams layoutParams = params.element;
        int size = (int) (startSize - distSize * value);
        layoutParams.width = size;
        layoutParams.height = size;
        card.setLayoutParams(layoutParams);
    }
}
