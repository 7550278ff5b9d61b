/*
 * Removes a user from the admin list when the remove control is clicked. The row leaves the
 * adapter first. Next, the server is asked to unset the admin, and the live manager then
 * broadcasts the change. The request subscribes on the io scheduler and reports on the main thread
 * to shared consumers, which ignore success and print failures.
 */
package app.live.room.setup.broadcaster;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.model.data.info.SocialUser;
import fm.welvilin.live.ui.room.broadcaster.AdminListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AdminRemoveClickListener implements View.OnClickListener {
    public final AdminListAdapter adapter;
    public final BaseViewHolder holder;
    public final SocialUser user;

    public AdminRemoveClickListener(AdminListAdapter adminListAdapter, BaseViewHolder baseViewHolder, SocialUser socialUser) {
        this.adapter = adminListAdapter;
        this.holder = baseViewHolder;
        this.user = socialUser;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, because earlier removals can shift rows.
        this.adapter.remove(this.holder.getAdapterPosition());
        LiveDataManager liveDataManager = this.adapter.mLiveDataManager;
        if (liveDataManager != null) {
            liveDataManager.unSetAdmin(this.user.getSuid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AdminRemoveResultConsumer.INSTANCE, AdminRemoveErrorConsumer.INSTANCE);
            LiveManager liveManager = this.adapter.mLiveManager;
            if (liveManager != null) {
                // false tells listeners the user is no longer an admin.
                liveManager.broadcastAdminUser(false, this.user.getUserInfo());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLiveManager");
                throw null;
            }
        } else {
            // Both managers are late-set adapter fields, and a missing one throws. A missing live
            // manager throws only after the request has been sent.
            Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
            throw null;
        }
    }
}
