/* Stand-in for indicator-fast-scroll (com.reddit.indicatorfastscroll, not served by Maven Central): the bubble
   beside the fast scroller that shows the indicator under the finger, at its height. */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FastScrollerThumbView extends TextView {
    public FastScrollerThumbView(Context context) {
        this(context, null);
    }

    public FastScrollerThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setupWithFastScroller(final FastScrollerView fastScrollerView) {
        fastScrollerView.itemIndicatorSelectedCallbacks.add((indicator, indicatorCenterY, itemPosition) -> {
            setText(indicator instanceof FastScrollItemIndicator.Text ? ((FastScrollItemIndicator.Text) indicator).getText() : "");
            setY(fastScrollerView.getTop() + indicatorCenterY - getHeight() / 2f);
        });
    }
}
