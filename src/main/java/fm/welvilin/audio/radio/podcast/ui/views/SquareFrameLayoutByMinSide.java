/*
 * Makes a FrameLayout square by choosing one of the two incoming measure specs and using it for
 * both width and height.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutByMinSide extends FrameLayout {
    public SquareFrameLayoutByMinSide(Context context) {
        super(context);
    }

    public SquareFrameLayoutByMinSide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayoutByMinSide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two specs are compared as whole packed ints, mode bits included, and the smaller one
        // wins. When both specs have the same mode, this picks the smaller size: two EXACTLY specs
        // of 400 and 300 give a 300x300 square.
        int squareSpec = widthMeasureSpec < heightMeasureSpec ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(squareSpec, squareSpec);
    }
}
