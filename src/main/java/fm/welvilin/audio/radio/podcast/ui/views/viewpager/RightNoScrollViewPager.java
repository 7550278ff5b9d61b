/*
 * A ViewPager that, on items 0 and 1, drops rightward finger moves so the user cannot swipe to an
 * earlier page; other items behave normally.
 */
package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RightNoScrollViewPager extends ViewPager{
    public boolean scrollEnabled;
    public float lastTouchX;

    protected RightNoScrollViewPager() {
        super(null);
    }

    public RightNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is recomputed from the current item on every dispatch, so a value set through
        // setScrollble lasts only until the next touch.
        if (getCurrentItem() == 0 || getCurrentItem() == 1) {
            scrollEnabled = false;
        } else {
            scrollEnabled = true;
        }
        if (scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at x=100 then a move to 130 gives delta 30, so the move is
                // consumed and never dispatched. A move back to 90 gives -10 and is dispatched.
                float delta = ev.getX() - lastTouchX;  //大于0 是向右滑
                ev.getX();
                if (delta > 0 ) {
                    return true;
                }
                // Only dispatched moves update the anchor, so after consumed moves delta is
                // measured from the last point that passed through.
                lastTouchX = ev.getX();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollble(boolean scrollable) {
        this.scrollEnabled = scrollable;
    }
}
