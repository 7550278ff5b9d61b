/*
 * Click handler for one row of the room member list: it throttles taps through the adapter's
 * Throttler and passes the row's user, converted to UserInfo, to the adapter's show-user-info
 * callback.
 */
package app.room.fragment.listener;

import android.view.View;

import fm.welvilin.live.model.data.topfans.LiveUser;
import fm.welvilin.live.ui.room.listener.RoomMemberAdapter;

import app.ui.Throttler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MemberClickListener implements View.OnClickListener {
    public final RoomMemberAdapter adapter;
    public final LiveUser user;

    public MemberClickListener(RoomMemberAdapter roomMemberAdapter, LiveUser liveUser) {
        this.adapter = roomMemberAdapter;
        this.user = liveUser;
    }

    @Override
    public final void onClick(View view) {
        Throttler throttler = this.adapter.mClickUtil;
        // Both adapter fields behave like Kotlin lateinit properties: reading one before it is
        // assigned throws an uninitialized-property exception.
        if (throttler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClickUtil");
            throw null;
        } else if (throttler.tryAcquire()) {
            Function1 callback = this.adapter.mOnShowUserInfoCallback;
            if (callback != null) {
                callback.invoke(this.user.toUserInfo());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOnShowUserInfoCallback");
                throw null;
            }
        }
    }
}
