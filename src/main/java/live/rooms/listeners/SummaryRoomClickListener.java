/*
 * Handles a tap on a room in the summary room list, with the report category fixed to "discover".
 * When the throttle grants the tap, it logs an lv_rm_clk event with the room id. It then opens the
 * live room for status 1 or shows a RoomDetailFragment bottom sheet for status 0, while other
 * statuses only log. The adapter's mClickUtil and mEventLogger must both be set, or the tap
 * throws.
 */
package live.rooms.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.rooms.RoomDetailFragment;
import fm.welvilin.live.ui.rooms.SummaryRoomsAdapter;

import app.deeplink.RouteLauncher;
import app.data.AnalyticsLogger;

import app.ui.Throttler;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryRoomClickListener implements View.OnClickListener {
    public final SummaryRoomsAdapter adapter;
    public final BaseViewHolder holder;
    public final Room room;

    public SummaryRoomClickListener(SummaryRoomsAdapter summaryRoomsAdapter, Room room2, BaseViewHolder baseViewHolder) {
        this.adapter = summaryRoomsAdapter;
        this.room = room2;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Throttler clickUtil = this.adapter.mClickUtil;
        if (clickUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClickUtil");
            throw null;
        }
        // A refused tap neither logs nor navigates.
        if (clickUtil.tryAcquire()) {
            AnalyticsLogger analyticsLogger = this.adapter.mEventLogger;
            if (analyticsLogger != null) {
                String id = this.room.getId();
                analyticsLogger.recordEvent("lv_rm_clk");
                // The event is recorded once by name and once with "discover" and the room id as
                // its two parameters.
                analyticsLogger.analytics.logEvent("lv_rm_clk", "discover", id);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEventLogger");
                throw null;
            }
            if (this.room.getStatus() == 1) {
                RouteLauncher.openLiveRoom(this.room, "discover");
            } else if (this.room.getStatus() == 0) {
                BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = RoomDetailFragment.newInstance(this.room);
                View itemView = ((RecyclerView.ViewHolder) this.holder).itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
                Context context = itemView.getContext();
                // Only a FragmentActivity context yields a fragment manager; otherwise the manager
                // is null and throwNpe throws a NullPointerException before show.
                if (!(context instanceof FragmentActivity)) {
                    context = null;
                }
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                FragmentManager supportFragmentManager;
                if (fragmentActivity != null) {
                    supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                } else {
                    supportFragmentManager = null;
                }
                if (supportFragmentManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The sheet is shown under the tag "room detail", the same tag the live rooms list
                // uses.
                baseBottomSheetDialogFragment.show(supportFragmentManager, "room detail");
            }
        }
    }
}
