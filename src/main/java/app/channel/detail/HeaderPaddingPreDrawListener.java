/*
 * One-shot pre-draw listener that waits until the activity's header area has been measured. It
 * then offsets the detail, episode and posts fragments by the header's height so their content
 * starts below it, and unregisters itself. On tablet layout every offset is 0.
 */
package app.channel.detail;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.detail.BaseChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public class HeaderPaddingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ChannelDetailActivity activity;

    public HeaderPaddingPreDrawListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Before measurement the height is 0, so nothing is set and the listener stays registered
        // to retry on the next frame.
        if (activity.headerMoveArea.getMeasuredHeight() > 0) {
            // The padding leaves out the episode header view's height; for example, a 600 px
            // header area with a 120 px episode header gives 480.
            int headerPadding = activity.headerMoveArea.getMeasuredHeight() - activity.channelEpisodeHeaderView.getMeasuredHeight();
            ChannelDetailActivity channelDetailActivity = activity;
            ChannelDetailFragment detailFragment = channelDetailActivity.detailFragment;
            if (detailFragment != null) {
                int top = activity.isTabletLayout() ? 0 : headerPadding;
                FrameLayout frameLayout = detailFragment.mRootView;
                if (frameLayout != null) {
                    frameLayout.setPadding(0, top, 0, 0);
                }
            }
            BaseChannelEpisodeFragment channelEpisodeFragment = activity.episodeFragment;
            if (channelEpisodeFragment != null) {
                // The episode fragment gets the full header height rather than the reduced
                // padding, for example 600 rather than 480.
                channelEpisodeFragment.setTabPosition(activity.isTabletLayout() ? 0 : activity.headerMoveArea.getMeasuredHeight());
            }
            ChannelDetailActivity channelDetailActivity2 = activity;
            if (channelDetailActivity2.postsFragment != null) {
                headerPadding = activity.isTabletLayout() ? 0 : headerPadding;
                RecyclerView recyclerView = (RecyclerView)channelDetailActivity2.postsFragment.findChildView(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.setPadding(0, headerPadding, 0, 0);
                }
            }
            // Removal happens only after a measured pass, so the offsets are applied once.
            // Returning true lets the frame draw in every case.
            activity.headerMoveArea.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
