/*
 * Makes the back key close the message input. When the input row is visible, back hides the row
 * and the soft keyboard and consumes the event. Otherwise it returns false, so normal back
 * handling runs.
 */
package app.live.room.setup.broadcaster;

import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

import app.deeplink.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InputBackPressListener implements CustomEditText.OnBackListener {
    public final BroadcasterFragment fragment;

    public InputBackPressListener(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public final boolean onBackPressed() {
        LinearLayout linearLayout = (LinearLayout) this.fragment.findView(R$id.input_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "input_layout");
        // 0 is View.VISIBLE, so an invisible or gone row lets the back press pass through.
        if (linearLayout.getVisibility() != 0) {
            return false;
        }
        LinearLayout linearLayout2 = (LinearLayout) this.fragment.findView(R$id.input_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "input_layout");
        // 8 is View.GONE, so the closed row takes no layout space.
        linearLayout2.setVisibility(8);
        AppUtils.hideSoftInput((CustomEditText) this.fragment.findView(R$id.input_msg));
        return true;
    }
}
