/*
 * Makes the keyboard's send action in the room's message field behave like tapping the send
 * button, by passing that button to the fragment's click handler.
 */
package app.room.fragment.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.listener.RoomFragment;

public final class SendMsgEditorActionListener implements TextView.OnEditorActionListener {
    public final RoomFragment roomFragment;

    public SendMsgEditorActionListener(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId != 4) {
            // Other actions return false so the editor applies its default handling.
            return false;
        }
        RoomFragment fragment = this.roomFragment;
        fragment.onClick((TextView) fragment._$_findCachedViewById(R$id.sendMsg));
        return true;
    }
}
