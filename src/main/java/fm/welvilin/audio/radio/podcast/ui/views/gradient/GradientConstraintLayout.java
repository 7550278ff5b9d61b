package fm.welvilin.audio.radio.podcast.ui.views.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gradient.GradientViewUtils;

/**
 * ConstraintLayout whose background is the gradient, corners and stroke that its GradientView attributes give.
 */
public class GradientConstraintLayout extends ConstraintLayout {
    public GradientConstraintLayout(Context context) {
        super(context);
    }

    public GradientConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGradient(context, attrs);
    }

    public GradientConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyGradient(context, attrs);
    }

    private void applyGradient(Context context, AttributeSet attrs) {
        GradientDrawable drawable = GradientViewUtils.getGradientDrawable(context, attrs);
        if (drawable != null && (drawable.getColors() != null || drawable.getColor() != null)) {
            setBackground(drawable);
        }
    }

    /**
     * Draws the background's stroke in this colour (1dp wide), keeping its fill and corners; a
     * background that is not a GradientDrawable is replaced by one with only the stroke.
     */
    public void setStrokeColor(int color) {
        GradientDrawable drawable = getBackground() instanceof GradientDrawable
                ? (GradientDrawable) getBackground().mutate() : new GradientDrawable();
        drawable.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        setBackground(drawable);
    }
}
