/*
 * Lays out the RecyclerView beneath an AppBarLayout and fades a title view inside the bar in as
 * the list's header slides up under it. Each time the app bar changes, onDependentViewChanged
 * records the header's window position and height, the bar's bottom edge and the title view, then
 * reapplies the stored alpha. Each nested scroll reads the header's new window y, compares it with
 * the previous one to pick a direction, and recomputes titleAlpha from how far the header overlaps
 * the bar. onNestedScroll does nothing until onDependentViewChanged has set headerView.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

public class NetworkDetailRecyclerViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    //last tracked header position in window
    public int headerBottom;

    //header height without margin
    public int headerHeight;

    //header layout
    public View headerView;

    //AppBar bottom
    public int appBarBottom;

    //title view inside the AppBar
    public View titleView;

    public float titleAlpha = 0;

    public NetworkDetailRecyclerViewBehavior() {
        super();
    }

    public NetworkDetailRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (child instanceof RecyclerView && dependency instanceof AppBarLayout) {

            // The cast requires the list's adapter to be a NetworkDetailAdapter, because the
            // header is looked up inside its header layout.
            NetworkDetailAdapter adapter = (NetworkDetailAdapter) ((RecyclerView) child).getAdapter();

            headerView = adapter.getHeaderLayout().findViewById(R.id.a8q);
            int[] loc = new int[2];
            headerView.getLocationInWindow(loc);
            headerHeight = headerView.getMeasuredHeight();
            headerBottom = loc[1] + headerHeight;


            dependency.getLocationInWindow(loc);
            appBarBottom = loc[1] + dependency.getMeasuredHeight();

            titleView = dependency.findViewById(com.amazon.device.ads.R.id.title_view);
            titleView.setAlpha(titleAlpha);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (headerView == null)
            return;
        int[] loc = new int[2];
        headerView.getLocationInWindow(loc);

        // headerBottom holds the header's previous y, so a negative difference means the header
        // moved up since the last event.
        if (loc[1] - headerBottom < 0) {
            //up scroll
            if (titleAlpha < 1) {
                if (loc[1] <= appBarBottom - headerHeight/2.0f) {
                    if (loc[1] + headerHeight >= appBarBottom) {
                        // Alpha goes from 0 when the header's midpoint reaches the bar's bottom to
                        // 1 when its bottom edge does. For example, with headerHeight 200,
                        // appBarBottom 300 and loc[1] 150, this gives 1 - 50/100 = 0.5.
                        titleAlpha = 1f - (loc[1] + headerHeight - appBarBottom) / (headerHeight / 2f);
                    } else {
                        titleAlpha = 1f;
                    }
                    titleAlpha = (titleAlpha > 1) ? 1 : titleAlpha;
                    titleView.setAlpha(titleAlpha);
                }
            }
        } else {
            //down scroll
            if (titleAlpha > 0 && loc[1] >= appBarBottom - headerHeight) {
                // On the way down, the title is hidden once the header's midpoint is below the
                // bar's bottom. Between that point and a full header height above it, the same
                // formula as on the way up applies, clamped at 0.
                if (loc[1] >= appBarBottom - headerHeight/2f) {
                    titleAlpha = 0;
                } else {
                    titleAlpha = 1f - (loc[1] + headerHeight - appBarBottom) / (headerHeight / 2f);
                }
                titleAlpha = titleAlpha < 0 ? 0 : titleAlpha;
                titleView.setAlpha(titleAlpha);
            }

        }
        // Saves the current y for the next event's direction test.
        headerBottom = loc[1];
    }

    @Override
    public boolean onStartNestedScroll(final @NonNull CoordinatorLayout coordinatorLayout, final @NonNull View child,
                                       final @NonNull View directTargetChild, final @NonNull View target, final int nestedScrollAxes, int type) {
        // Only vertical nested scrolls start here, so horizontal ones never reach onNestedScroll.
        return ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }
}
