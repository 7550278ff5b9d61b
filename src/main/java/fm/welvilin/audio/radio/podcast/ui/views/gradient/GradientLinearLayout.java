/*
 * Turns the layout attributes into a GradientDrawable via GradientViewUtils and sets it as the
 * background of this LinearLayout. This happens only when an AttributeSet reaches the constructor,
 * that is, when the view is inflated.
 */
package fm.welvilin.audio.radio.podcast.ui.views.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import app.gradient.GradientViewUtils;

/**
 * LinearLayout whose background is the gradient, corners and stroke that its GradientView attributes give.
 */
public class GradientLinearLayout extends LinearLayout {
    public GradientLinearLayout(Context context) {
        super(context);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGradient(context, attrs);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyGradient(context, attrs);
    }

    private void applyGradient(Context context, AttributeSet attrs) {
        GradientDrawable drawable = GradientViewUtils.getGradientDrawable(context, attrs);
        // Only a drawable that carries gradient colours or a solid colour replaces the background;
        // otherwise the XML background remains.
        if (drawable != null && (drawable.getColors() != null || drawable.getColor() != null)) {
            setBackground(drawable);
        }
    }
}
