/*
 * Makes a FrameLayout square, with the side set by the width it is offered: it measures with the
 * width spec on both axes.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout  extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so an exact width of 300px gives a height of 300px whatever
        // height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
