/*
 * Copy action for a chat message: it puts the captured TextView's text on the system clipboard as
 * plain text, shows a toast, then dismisses the adapter's copy menu if one is open.
 */
package app.room.msg.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.room.msg.MsgAdapter;

import app.toast.ToastUtils;
import ui.widget.TooltipPopup;

import kotlin.jvm.internal.Intrinsics;

public final class CopyMsgClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final TextView textView;

    public CopyMsgClickListener(MsgAdapter msgAdapter, TextView textView) {
        this.adapter = msgAdapter;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        Object systemService = view.getContext().getSystemService("clipboard");
        // getSystemService may return null or another type; both become null, so the copy is
        // skipped instead of failing the cast.
        if (!(systemService instanceof ClipboardManager)) {
            systemService = null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, this.textView.getText()));
        }
        // The toast is shown even when no clipboard was available.
        ToastUtils.showToastResource(R.string.hc);
        TooltipPopup tooltipPopup = this.adapter.mCopyMenu;
        // mCopyMenu is null when no copy menu is open, so there is then nothing to dismiss.
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }
    }
}
