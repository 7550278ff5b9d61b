/*
 * RecyclerView that can cap its own height. The two attribute-taking constructors read the cap
 * from the MaxHeightRecyclerView styleable, and onMeasure turns any positive cap into an AT_MOST
 * height spec; the one-argument constructor leaves the cap at 0, which turns it off.
 */
package fm.welvilin.audio.radio.podcast.ui.views.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Reads index 0 as a layout dimension, so it can also yield match_parent or wrap_content
        // as negative constants, which the positive check in onMeasure ignores; the default is the
        // field's current 0.
        maxHeight = a.getLayoutDimension(
            0, maxHeight);

        a.recycle();
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        maxHeight = a.getLayoutDimension(
            0, maxHeight);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int finalHeightSpec = heightSpec;
        if (maxHeight > 0) {
            // The parent's height spec is replaced, not combined: maxHeight 600 gives AT_MOST 600
            // even when the parent offered EXACTLY 900.
            finalHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, finalHeightSpec);
    }
}
