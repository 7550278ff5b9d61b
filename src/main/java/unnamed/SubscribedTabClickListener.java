/*
 * Click listener for MainSubscribedFragment. Type 0 logs added_tag_clk and opens the new-tag route
 * with null arguments. Type 1 finds the index of the clicked tab in the tab layout, and leaves
 * edit mode on the current content page if it is on. It then moves the ViewPager to that index,
 * and logs default_tag_clk when that page's title equals a fixed string resource.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.RouteLauncher;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SubscribedTabClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public SubscribedTabClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        MainSubscribedFragment mainSubscribedFragment;
        int count;
        // A type other than 0 or 1 throws here; type 0 is handled after this block.
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            mainSubscribedFragment = (MainSubscribedFragment) this.target;
            count = mainSubscribedFragment.getPagerAdapter().getCount();
            // A negative count skips the whole tab path.
            if (count >= 0) {
                int index;
                // Find the position of the tab that was clicked
                for (index = 0; !Intrinsics.areEqual(((SmartTabLayout) mainSubscribedFragment.findCachedView(fm.welvilin.audio.radio.podcast.R.id.tabs)).getTabAt(index), view); index++) {
                    if (index == count) {
                        return;
                    }
                }
                SubscribedContentFragment subscribedContentFragment = mainSubscribedFragment.getPagerAdapter().currentFragment;
                if (subscribedContentFragment != null) {
                    // Edit mode is exited before the page changes. currentFragment is read again
                    // before exitEditMode is called on it.
                    if (subscribedContentFragment.isEditMode()) {
                        subscribedContentFragment = mainSubscribedFragment.getPagerAdapter().currentFragment;
                        if (subscribedContentFragment != null) {
                            subscribedContentFragment.exitEditMode();
                        }
                    }
                }
                ViewPager viewPager = (ViewPager) mainSubscribedFragment.findCachedView(fm.welvilin.audio.radio.podcast.R.id.viewPager);
                viewPager.setCurrentItem(index);
                // Only a page whose title matches the string resource logs the event; any other
                // tab just switches.
                if (Intrinsics.areEqual((Object) mainSubscribedFragment.getPagerAdapter().getPageTitle(index), (Object) mainSubscribedFragment.getResources().getString(R.string.ae9))) {
                    mainSubscribedFragment.analyticsLogger.tracker.logEvent("user_action", "default_tag_clk", "sub");
                    return;
                }
                return;
            }
            return;
        }
        // Type 0 path.
        mainSubscribedFragment = (MainSubscribedFragment) this.target;
        mainSubscribedFragment.analyticsLogger.tracker.logEvent("user_action", "added_tag_clk", "sub");
        RouteLauncher.openNewTag((String) null, (ArrayList) null);
    }
}
