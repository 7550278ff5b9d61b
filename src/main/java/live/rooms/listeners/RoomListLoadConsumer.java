/*
 * Applies a loaded page of rooms to the activity's adapter. It appends for paging requests or
 * replaces the data otherwise, and uses the list's total count to decide whether more pages
 * remain.
 */
package live.rooms.listeners;

import fm.welvilin.live.data.model.LiveRoomList;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;

import io.reactivex.functions.Consumer;

public final class RoomListLoadConsumer implements Consumer {
    public final LiveRoomsActivity activity;
    public final boolean append;

    public RoomListLoadConsumer(LiveRoomsActivity liveRoomsActivity, boolean z) {
        this.activity = liveRoomsActivity;
        this.append = z;
    }

    @Override
    public void accept(Object o) {
        LiveRoomList liveRoomList = (LiveRoomList) o;
        if (this.append) {
            this.activity.getMAdapter().addData(liveRoomList.getList());
            // With 20 rooms held and a count of 45, more can still load; at 45 of 45,
            // loadMoreEnd(true) stops paging.
            if (this.activity.getMAdapter().getData().size() < liveRoomList.getCount()) {
                this.activity.getMAdapter().loadMoreComplete();
            } else {
                this.activity.getMAdapter().loadMoreEnd(true);
            }
        } else {
            this.activity.getMAdapter().setNewData(liveRoomList.getList());
            if (this.activity.getMAdapter().getData().size() >= liveRoomList.getCount()) {
                this.activity.getMAdapter().loadMoreEnd(true);
            }
            if (this.activity.getMAdapter().getData().isEmpty()) {
                // An empty fresh load shows the loading view as the empty view, not the error
                // view.
                this.activity.getMAdapter().setEmptyView(this.activity.mLoadingView);
            }
        }
    }
}
