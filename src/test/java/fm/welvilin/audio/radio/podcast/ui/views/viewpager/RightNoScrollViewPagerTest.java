package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pager is made as a layout makes it, and on its first page a drag to the right goes no further. */
@RunWith(RobolectricTestRunner.class)
public class RightNoScrollViewPagerTest {

    @Test
    public void aRightwardDragOnTheFirstPageIsSwallowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RightNoScrollViewPager pager = new RightNoScrollViewPager(activity, null);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        assertTrue(pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 50, 0)));
    }
}
