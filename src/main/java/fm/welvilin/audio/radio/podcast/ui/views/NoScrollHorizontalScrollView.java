/*
 * A horizontal scroll view whose touch scrolling can be switched off with the public
 * canScrollHorizontal flag. Scrolls started by code still happen. After the base class handles
 * each scroll change, it is passed on to the optional ScrollListener.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip that the user can scroll only while canScrollHorizontal is true; the code can always
 * scroll it, and a listener hears each scroll.
 */
public class NoScrollHorizontalScrollView extends HorizontalScrollView {
    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public boolean canScrollHorizontal = true;
    private ScrollListener scrollListener;

    public NoScrollHorizontalScrollView(Context context) {
        super(context);
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false the child keeps every touch and no drag can start; super is not
        // called at all.
        return canScrollHorizontal && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the flag is false the event is left unconsumed, so it goes back to the parent.
        return canScrollHorizontal && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The listener is optional, and while it is null scroll changes are not reported.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
