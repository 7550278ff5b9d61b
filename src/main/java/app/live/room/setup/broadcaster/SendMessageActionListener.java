/*
 * Lets the keyboard's send action post a chat message by passing it to the fragment's click
 * handler for the send button.
 */
package app.live.room.setup.broadcaster;

import android.view.KeyEvent;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

public final class SendMessageActionListener implements TextView.OnEditorActionListener {
    public final BroadcasterFragment fragment;

    public SendMessageActionListener(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false, so the editor handles
        // it normally.
        if (i != 4) {
            return false;
        }
        BroadcasterFragment broadcasterFragment = this.fragment;
        broadcasterFragment.onClick((TextView) broadcasterFragment.findView(R$id.sendMsg));
        return true;
    }
}
