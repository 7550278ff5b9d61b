/*
 * Handles a tap on a room in the live rooms list. When the adapter's click throttle grants the
 * tap, it first logs an lv_rm_clk event with the adapter's report category and the room id. It
 * then acts on the room status: 1 opens the live room through RouteLauncher with that category, 0
 * shows a RoomDetailFragment bottom sheet, and any other status only logs. The adapter's event
 * logger and report category must both be set before a tap, or the tap throws.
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
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter;
import fm.welvilin.live.ui.rooms.RoomDetailFragment;

import app.deeplink.RouteLauncher;
import app.data.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class RoomClickListener implements View.OnClickListener {
    public final LiveRoomsAdapter adapter;
    public final BaseViewHolder holder;
    public final Room room;

    public RoomClickListener(LiveRoomsAdapter liveRoomsAdapter, Room room2, BaseViewHolder baseViewHolder) {
        this.adapter = liveRoomsAdapter;
        this.room = room2;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A refused tap neither logs nor navigates.
        if (this.adapter.getMClickUtil().tryAcquire()) {
            LiveRoomsAdapter liveRoomsAdapter = this.adapter;
            AnalyticsLogger analyticsLogger = liveRoomsAdapter.mEventLogger;
            // str holds the property name that both checks on mReportCategory report.
            String str = "mReportCategory";
            if (analyticsLogger != null) {
                String reportCategory = liveRoomsAdapter.mReportCategory;
                if (reportCategory != null) {
                    String id = this.room.getId();
                    analyticsLogger.recordEvent("lv_rm_clk");
                    analyticsLogger.analytics.logEvent("lv_rm_clk", reportCategory, id);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEventLogger");
                throw null;
            }
            if (this.room.getStatus() == 1) {
                Room room2 = this.room;
                // The category is read again from the adapter here instead of reusing the value
                // from the logging step, so it is null-checked a second time.
                String str2 = this.adapter.mReportCategory;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                RouteLauncher.openLiveRoom(room2, str2);
            } else if (this.room.getStatus() == 0) {
                BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = RoomDetailFragment.newInstance(this.room);
                View itemView = ((RecyclerView.ViewHolder) this.holder).itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
                Context context = itemView.getContext();
                // The item view's context is used only if it is a FragmentActivity. Any other
                // context leaves the manager null, and throwNpe then throws a NullPointerException
                // before show.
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
                baseBottomSheetDialogFragment.show(supportFragmentManager, "room detail");
            }
        }
    }
}
