/*
 * Shows the room fragment's input row while the watched view holds focus and removes it from the
 * layout when focus is lost.
 */
package app.room.fragment.listener;

import android.view.View;
import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.listener.RoomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InputLayoutFocusListener implements View.OnFocusChangeListener {
    public final RoomFragment roomFragment;

    public InputLayoutFocusListener(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LinearLayout linearLayout = (LinearLayout) this.roomFragment._$_findCachedViewById(R$id.input_layout);
        Intrinsics.a(linearLayout, "input_layout");
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden row takes no space.
        linearLayout.setVisibility(hasFocus ? 0 : 8);
    }
}
