/*
 * Click handler for HotPostSummaryFragment's view-all control. It opens the live rooms route
 * through RouteLauncher, then logs a user_action event through the fragment's page tracker
 * analytics.
 */
package app.community.callback;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.HotPostSummaryFragment;

import app.deeplink.RouteLauncher;

public final class HotPostViewAllClickListener implements View.OnClickListener {

    public final HotPostSummaryFragment fragment;

    public HotPostViewAllClickListener(HotPostSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        RouteLauncher.openLiveRooms();
        this.fragment.pageTracker.analytics.logEvent("user_action", "lv_rm_viewall_clk", null);
    }
}
