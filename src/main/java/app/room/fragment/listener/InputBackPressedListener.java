/*
 * Back-key handler for the room fragment's message input: while the input row is shown, a back
 * press hides that row and closes the soft keyboard instead of being left to other handling.
 */
package app.room.fragment.listener;

import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText;
import fm.welvilin.live.ui.room.listener.RoomFragment;

import app.deeplink.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InputBackPressedListener implements CustomEditText.OnBackListener {
    public final RoomFragment roomFragment;

    public InputBackPressedListener(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public final boolean onBackPressed() {
        LinearLayout linearLayout = (LinearLayout) this.roomFragment._$_findCachedViewById(R$id.input_layout);
        Intrinsics.a(linearLayout, "input_layout");
        // 0 is View.VISIBLE; in any other state the method returns false, reporting the press as
        // not handled here.
        if (linearLayout.getVisibility() != 0) {
            return false;
        }
        LinearLayout inputLayout = (LinearLayout) this.roomFragment._$_findCachedViewById(R$id.input_layout);
        Intrinsics.a(inputLayout, "input_layout");
        // 8 is View.GONE, so the hidden row also gives up its layout space.
        inputLayout.setVisibility(8);
        AppUtils.hideSoftInput((CustomEditText) this.roomFragment._$_findCachedViewById(R$id.input_msg));
        return true;
    }
}
