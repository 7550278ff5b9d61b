/*
 * Handles a failed room list load by printing the stack trace. For a paging request it then marks
 * the load-more step complete; for a fresh load it shows the error view as the adapter's empty
 * view.
 */
package live.rooms.listeners;

import fm.welvilin.live.ui.rooms.LiveRoomsActivity;

import io.reactivex.functions.Consumer;

public final class RoomListErrorConsumer implements Consumer {
    public final LiveRoomsActivity activity;
    public final boolean append;

    public RoomListErrorConsumer(LiveRoomsActivity liveRoomsActivity, boolean z) {
        this.activity = liveRoomsActivity;
        this.append = z;
    }

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
        if (this.append) {
            this.activity.getMAdapter().loadMoreComplete();
        } else {
            this.activity.getMAdapter().setEmptyView(this.activity.mErrorView);
        }
    }
}
