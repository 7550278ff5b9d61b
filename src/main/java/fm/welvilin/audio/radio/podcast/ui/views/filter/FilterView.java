/*
 * Stacks its children top to bottom, narrows any width its parent offers to maxWidth, and paints a
 * grey triangle into the top padding below anchorX. setMaxWidth asks for a new measure pass and
 * setAnchorX for a redraw.
 */
package fm.welvilin.audio.radio.podcast.ui.views.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The filter popup's content: the filter options in a column, no wider than setMaxWidth, with a
 * small arrow on its top edge at setAnchorX (the anchor's centre, relative to this view).
 */
public class FilterView extends LinearLayout {
    /**
     * Integer.MAX_VALUE leaves the width uncapped until setMaxWidth is called.
     */
    private int maxWidth = Integer.MAX_VALUE;
    /**
     * Any negative value draws no arrow.
     */
    private int anchorX = -1;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default, so without this the arrow would never be painted.
        setWillNotDraw(false);
        arrowPaint.setColor(Color.GRAY);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // An unbounded width becomes "at most maxWidth"; a larger bound keeps its mode but
        // shrinks, e.g. EXACTLY 1080 with maxWidth 800 becomes EXACTLY 800.
        if (mode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        } else if (size > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchorX >= 0 && getPaddingTop() > 0) {
            // The arrow is as tall as the top padding and twice as wide: paddingTop 12 and anchorX
            // 100 give the points (88,12), (100,0) and (112,12). It lands on the background and
            // beneath the children.
            int half = getPaddingTop();
            arrow.reset();
            arrow.moveTo(anchorX - half, getPaddingTop());
            arrow.lineTo(anchorX, 0);
            arrow.lineTo(anchorX + half, getPaddingTop());
            arrow.close();
            canvas.drawPath(arrow, arrowPaint);
        }
    }
}
