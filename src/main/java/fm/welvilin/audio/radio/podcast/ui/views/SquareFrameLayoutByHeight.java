/*
 * Makes a FrameLayout square, with the side set by the height it is offered: it measures with the
 * height spec on both axes. It is the mirror of the width-based square frame.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutByHeight extends FrameLayout {
    public SquareFrameLayoutByHeight(Context context) {
        super(context);
    }

    public SquareFrameLayoutByHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayoutByHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The lint suppression covers passing the height spec as the width argument on purpose. The
     * width spec is dropped entirely.
     */
    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
