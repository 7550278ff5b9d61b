/*
 * Action that scrolls the horizontal tab strip of MainSubscribedFragment so the tab for the
 * ViewPager's current page lines up with the strip's left edge. It does nothing when the ViewPager
 * view is not found. Otherwise it takes the current item's tab view from the SmartTabLayout and
 * smooth-scrolls the HorizontalScrollView to that view's left offset.
 */
package app.channel.share;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;

import o3.a.i0.Action;

import p3.u.b.Intrinsics;

public final class TabScrollRunnable implements Action {
    public final MainSubscribedFragment fragment;
    public final String title;

    public TabScrollRunnable(MainSubscribedFragment mainSubscribedFragment, String str) {
        fragment = mainSubscribedFragment;
        title = str;
    }

    @Override
    public final void run() {
        if (((ViewPager) fragment.findCachedViewById(R.id.viewPager)) != null) {
            ViewPager viewPager = (ViewPager) fragment.findCachedViewById(R.id.viewPager);
            Intrinsics.a(viewPager, "viewPager");
            viewPager.getCurrentItem();
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) fragment.findCachedViewById(R.id.horizontalScrollView);
            SmartTabLayout smartTabLayout = (SmartTabLayout) fragment.findCachedViewById(R.id.tabs);
            ViewPager viewPager2 = (ViewPager) fragment.findCachedViewById(R.id.viewPager);
            Intrinsics.a(viewPager2, "viewPager");
            View tabView = smartTabLayout.a(viewPager2.getCurrentItem());
            // A missing tab view scrolls back to x = 0; a tab whose left edge is 320 px scrolls
            // the strip to x = 320, leaving y at 0.
            horizontalScrollView.smoothScrollTo(tabView != null ? tabView.getLeft() : 0, 0);
        }
    }
}
