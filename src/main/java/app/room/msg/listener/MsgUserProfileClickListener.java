/*
 * Profile-tap handler for a chat message: each click first asks the adapter's throttler, and only
 * a granted click converts the message sender to UserInfo and passes it to the show-user-info
 * callback.
 */
package app.room.msg.listener;

import android.view.View;

import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.ui.room.msg.MsgAdapter;

import app.im.event.message.TimedMessageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MsgUserProfileClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final TimedMessageEvent userInfoSource;

    public MsgUserProfileClickListener(MsgAdapter msgAdapter, TimedMessageEvent timedMessageEvent) {
        this.adapter = msgAdapter;
        this.userInfoSource = timedMessageEvent;
    }

    @Override
    public final void onClick(View view) {
        // A false result from tryAcquire discards the click so repeated taps are limited by the
        // throttler.
        if (this.adapter.getMClickUtil().tryAcquire()) {
            Function1<UserInfo, Unit> mOnShowUserInfoCallback = this.adapter.getMOnShowUserInfoCallback();
            LiveUserInfo sender = this.userInfoSource.getSender();
            if (sender != null) {
                mOnShowUserInfoCallback.invoke(sender.getUserInfo());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
