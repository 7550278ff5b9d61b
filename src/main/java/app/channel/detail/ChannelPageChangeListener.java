/*
 * Pager listener for ChannelDetailActivity that acts only when a page is selected. The selected
 * fragment may adjust to the header's current bottom edge, the header is reset if the fragment
 * declines, and the episode header view shows only on the first page.
 */
package app.channel.detail;

import androidx.viewpager.widget.ViewPager;

import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ChannelDetailActivity activity;

    public ChannelPageChangeListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int[] location = new int[2];
        activity.headerMoveArea.getLocationOnScreen(location);
        try {
            BaseFragment baseFragment = activity.pagerAdapter.fragments.get(position);
            // The bottom edge on screen is the header's top y plus its height; for example, a top
            // of 100 and a height of 300 give 400.
            if (baseFragment != null && !baseFragment.handleMenuItem(location[1] + activity.headerMoveArea.getHeight())) {
                activity.scrollListener.resetHeader();
            }
        } catch (Exception e) {
            // Exceptions from the fragment lookup or from handleMenuItem are only printed, so the
            // visibility update below still runs.
            e.printStackTrace();
        }
        if (position == 0) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the episode header is shown on page 0 and
            // removed from layout on every other page.
            activity.channelEpisodeHeaderView.setVisibility(0);
        } else {
            activity.channelEpisodeHeaderView.setVisibility(8);
        }
    }
}
