/*
 * Unblocks a user from the block list when the row is clicked. The row leaves the adapter first.
 * The server unblock request then goes out with the clicked user's suid and the room owner's suid,
 * and the live manager broadcasts that the user is no longer blocked. The request subscribes on
 * the io scheduler and reports on the main thread to shared consumers, which ignore success and
 * print failures.
 */
package app.live.room.setup.broadcaster;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.model.data.info.SocialUser;
import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.room.broadcaster.BlockListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class BlockUserClickListener implements View.OnClickListener {
    public final BlockListAdapter adapter;
    public final BaseViewHolder holder;
    public final SocialUser user;

    public BlockUserClickListener(BlockListAdapter blockListAdapter, BaseViewHolder baseViewHolder, SocialUser socialUser) {
        this.adapter = blockListAdapter;
        this.holder = baseViewHolder;
        this.user = socialUser;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.remove(this.holder.getAdapterPosition());
        LiveDataManager liveDataManager = this.adapter.mLiveDataManager;
        if (liveDataManager != null) {
            int suid = this.user.getSuid();
            Room room = this.adapter.mRoom;
            if (room != null) {
                // The second id is the suid from the room's own user info, not from the clicked
                // user.
                liveDataManager.unBlockUser(suid, Integer.valueOf(room.getUserInfo().getSuid())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BlockResultConsumer.INSTANCE, BlockErrorConsumer.INSTANCE);
                LiveManager liveManager = this.adapter.mLiveManager;
                if (liveManager != null) {
                    UserInfo userInfo = this.user.getUserInfo();
                    // The clicked user's info must be non-null before the broadcast, or this
                    // throws.
                    Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
                    // false tells listeners the user is unblocked, the same flag the admin removal
                    // passes.
                    liveManager.broadcastBlockedUser(false, userInfo);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLiveManager");
                throw null;
            }
            // mLiveDataManager, mRoom and mLiveManager are checked in that order, and each missing
            // one throws. The first two fail before any request is sent.
            Intrinsics.throwUninitializedPropertyAccessException("mRoom");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
        throw null;
    }
}
