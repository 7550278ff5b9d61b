/*
 * One-shot layout listener: on each global layout pass it waits until the room is active, then
 * builds a boundary rectangle from the list down to the input row. That rectangle goes to the
 * multi-call plugin view and into the fragment's pluginsBoundary. The plugins container is then
 * made visible, and the listener unregisters itself so this runs once.
 */
package app.room.fragment.listener;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.listener.RoomFragment;
import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;

import kotlin.jvm.internal.Intrinsics;

public final class PluginsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView listView;
    public final LinearLayout inputLayout;
    public final RoomFragment roomFragment;

    public PluginsLayoutListener(RoomFragment fragment, RecyclerView recyclerView, LinearLayout linearLayout) {
        this.roomFragment = fragment;
        this.listView = recyclerView;
        this.inputLayout = linearLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Until the room is active nothing is measured and the listener stays registered for the
        // next pass.
        if (this.roomFragment.isRoomActive()) {
            Rect rect = new Rect();
            int[] iArr = new int[2];
            this.listView.getLocationOnScreen(iArr);
            // The rectangle spans from the list's on-screen top-left corner, across to the list's
            // right edge, and down to the input row's top edge.
            rect.left = iArr[0];
            rect.top = iArr[1];
            rect.right = this.listView.getRight();
            rect.bottom = this.inputLayout.getTop();
            ((RoomMultiCallPlugins) this.roomFragment._$_findCachedViewById(R$id.multiCall)).setPluginsBoundary(rect);
            this.roomFragment.pluginsBoundary.set(rect);
            FrameLayout frameLayout = (FrameLayout) this.roomFragment._$_findCachedViewById(R$id.plugins);
            Intrinsics.a(frameLayout, "plugins");
            // 0 is View.VISIBLE; the container is shown only after both boundary holders have the
            // rectangle.
            frameLayout.setVisibility(0);
            this.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
