/*
 * A ViewPager whose touch paging is off until setScrollble(true); while off, it neither intercepts
 * nor consumes touches, so they pass to children and parents unhandled.
 */
package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both touch hooks check the same flag, so the pager either takes gestures fully or
        // ignores them fully.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollEnabled = scrollable;
    }
}
