/*
 * Turns off the refresh indicator of the activity's SwipeRefreshLayout when run, finding the view
 * through the activity's findViewCached.
 */
package live.rooms.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;

public final class StopRefreshRunnable implements Runnable {
    public final LiveRoomsActivity activity;

    public StopRefreshRunnable(LiveRoomsActivity liveRoomsActivity) {
        this.activity = liveRoomsActivity;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity.findViewCached(R$id.swipeRefreshLayout);
        // If the lookup returns null, the call does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
