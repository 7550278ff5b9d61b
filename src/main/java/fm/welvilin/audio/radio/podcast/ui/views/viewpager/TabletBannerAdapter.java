/*
 * An endless banner adapter that also listens for page changes. Page positions wrap onto pageViews
 * by modulo. A gesture detector, fed by handleTouch, turns taps into banner clicks. onPageSelected
 * logs one impression per summary. Callers must set viewPager, summaries, clickTracker and
 * eventLogger before touches or page changes arrive.
 */
package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tracking.TextClickListener;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.lifecycle.ComponentLocator;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;

import java.util.ArrayList;
import java.util.List;

public class TabletBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public List<View> pageViews = new ArrayList<>();
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(ComponentLocator.app,
            new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Taps are judged by the current page's bounds on screen, so taps on partly
                    // visible neighbouring banners still resolve.
                    int index = viewPager.getCurrentItem();
                    int realIndex = index % pageViews.size();
                    View view = pageViews.get(realIndex);
                    int[] locations = new int[2];
                    view.getLocationOnScreen(locations);

                    int viewLeft = locations[0];
                    int viewRight = viewLeft + view.getWidth();
                    float tx = e.getRawX();

                    // a tap left or right of the current page targets the neighbouring banner
                    if (tx < viewLeft) {
                        index--;
                        realIndex = index % pageViews.size();
                        clickTracker.onTextClick(view, summaries.get(realIndex).getUri(), "", "feat_banner_" + realIndex);
                    } else if (tx > viewRight) {
                        index++;
                        realIndex = index % pageViews.size();
                        clickTracker.onTextClick(view, summaries.get(realIndex).getUri(), "", "feat_banner_" + realIndex);
                    } else {
                        clickTracker.onTextClick(view, summaries.get(realIndex).getUri(), "",  "feat_banner_" + realIndex);
                    }
                    // The click is reported whichever way this returns.
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });
    public TextClickListener clickTracker;

    /**
     * Returns false so the ViewPager still gets the event and can page normally.
     */
    public boolean handleTouch(View v, final MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        try {
            // The view is always removed here, even if the same view is in use at another
            // position.
            container.removeView(pageViews.get(position % pageViews.size()));
            int curPosition = position % pageViews.size();
        } catch (Exception e) {
            String errMsg = e.getMessage();
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Detaching from any earlier parent avoids the exception thrown when adding a view that
        // already has a parent.
        int index = position % pageViews.size();
        View view = pageViews.get(index);

        if (view.getParent() != null) {
            container.removeView(view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    public ContentEventLogger eventLogger;
    public int currentPosition;

    @Override
    public void onPageSelected(final int index) {
        currentPosition = index;
        int itemIndex = index % pageViews.size();
        // The summary's own flag limits each banner to one impression. The static
        // reportImpressions flag can silence logging for all instances.
        if (itemIndex < summaries.size() && !summaries.get(itemIndex).isHasReportedImp() && reportImpressions) {
            Summary summary = summaries.get(itemIndex);
            summary.setHasReportedImp(true);
            DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getUri(), "feat_banner_");
            eventLogger.logCustomImpression(deepLinkInfo.type, deepLinkInfo.getResolvedId(), "feat_banner_" + itemIndex);
        }
    }

    public ViewPager viewPager;

    public static boolean reportImpressions = true;
    public List<Summary> summaries;
}
