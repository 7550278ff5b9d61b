/*
 * Ties the input row's visibility to the focus of the message field: the row is shown while the
 * field has focus and gone when it loses focus.
 */
package app.live.room.setup.broadcaster;

import android.view.View;
import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final BroadcasterFragment fragment;

    public InputFocusListener(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        LinearLayout linearLayout = (LinearLayout) this.fragment.findView(R$id.input_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "input_layout");
        // 0 is View.VISIBLE and 8 is View.GONE; the back press listener hides this same row.
        linearLayout.setVisibility(z ? 0 : 8);
    }
}
