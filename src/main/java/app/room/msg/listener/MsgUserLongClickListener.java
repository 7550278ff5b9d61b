/*
 * Long-press handler for a chat message that passes the sender's UserInfo to the adapter's
 * send-message-to-user callback and reports the press as handled.
 */
package app.room.msg.listener;

import android.view.View;

import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.ui.room.msg.MsgAdapter;

import app.im.event.message.TimedMessageEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MsgUserLongClickListener implements View.OnLongClickListener {
    public final MsgAdapter adapter;
    public final TimedMessageEvent userInfoSource;

    public MsgUserLongClickListener(MsgAdapter msgAdapter, TimedMessageEvent timedMessageEvent) {
        this.adapter = msgAdapter;
        this.userInfoSource = timedMessageEvent;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function1 callback = this.adapter.mOnSendMsgToUserCallback;
        // If the callback field was never assigned, an uninitialized-property exception is thrown
        // rather than the press being ignored.
        if (callback != null) {
            LiveUserInfo sender = this.userInfoSource.getSender();
            if (sender != null) {
                callback.invoke(sender.getUserInfo());
                // Returning true marks the long press handled, so Android does not also deliver a
                // click.
                return true;
            }
            // A message with no sender reaches this line and throws NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mOnSendMsgToUserCallback");
        throw null;
    }
}
