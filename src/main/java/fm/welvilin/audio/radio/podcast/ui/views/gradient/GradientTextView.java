/*
 * Builds a background from the gradient attributes via GradientViewUtils each time the text view
 * is inflated with an AttributeSet. A TextView created in code keeps its default background. The
 * text is drawn over the drawable.
 */
package fm.welvilin.audio.radio.podcast.ui.views.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.gradient.GradientViewUtils;

/**
 * TextView whose background is the gradient, corners and stroke that its GradientView attributes give.
 */
public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGradient(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyGradient(context, attrs);
    }

    private void applyGradient(Context context, AttributeSet attrs) {
        GradientDrawable drawable = GradientViewUtils.getGradientDrawable(context, attrs);
        // A null drawable, or one without gradient colours or a solid colour, is not applied.
        if (drawable != null && (drawable.getColors() != null || drawable.getColor() != null)) {
            setBackground(drawable);
        }
    }
}
