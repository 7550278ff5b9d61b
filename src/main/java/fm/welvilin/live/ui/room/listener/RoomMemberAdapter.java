/*
 * Keeps the ranked list of members in a live room and binds each one to a row with a portrait and
 * a rank badge. Every change goes through updateData. updateByGift raises one member's
 * contribution, addLiveUser inserts a new member, and updateMembers passes in a fresh list. Each
 * then drops the room's own user, re-sorts with ContributionComparator and hands the result to
 * setNewData. convert uses the item's index in that sorted data to choose the badge, and
 * getItemCount caps the rows at four. mRoom and the injected mRootStore must be set before
 * updateData runs on a non-empty list.
 */
package fm.welvilin.live.ui.room.listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.gift.GiftInfo;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.topfans.LiveUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.store.reducers.RootStore;
import app.image.glide.GlideRequestBuilder;
import app.image.glide.GlideApp;
import app.ui.Throttler;
import app.room.fragment.listener.MemberClickListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RoomMemberAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    @Inject
    public RootStore mRootStore;

    public boolean mDebug;
    public Room mRoom;
    @Inject
    public Throttler mClickUtil;

    public Function1<? super UserInfo, Unit> mOnShowUserInfoCallback;

    @Inject
    public RoomMemberAdapter() {
        super(R.layout.ix);
    }

    /**
     * 根据 gift 更新 data
     */
    public final void updateByGift(GiftInfo reward, int count, LiveUserInfo user) {
        // gift 更新个人贡献值
        LiveUser viewer = null;
        for (LiveUser liveUser : getData()) {
            if (liveUser.getSuid() == user.getSuid()) {
                viewer = liveUser;
                break;
            }
        }
        // A gift from a user not in the list changes nothing. Example: a price of 10, a count of 3
        // and a contribution of 5 give 35, and the re-sort may then move this user up.
        if (viewer != null) {
            // 更新 data
            viewer.setContribution(viewer.getContribution() + reward.getPrice() * count);
            updateData(getData());
        }
    }

    public final void addLiveUser(LiveUser user) {
        // data 中贡献值为 0 的
        LiveUser zeroUser = null;
        for (LiveUser liveUser : getData()) {
            if (liveUser.getContribution() == 0) {
                zeroUser = liveUser;
                break;
            }
        }
        // The new user goes ahead of the first member with zero contribution, or at the end when
        // every member has contributed. Kotlin's sortedWith is stable, and ContributionComparator
        // ties zero-contribution users other than the account's own, so this order survives the
        // sort: [A 50, B 0, C 0] plus D 0 becomes [A, D, B, C].
        if (zeroUser == null) {
            getData().add(user);
        } else {

            int position = getData().indexOf(zeroUser);
            getData().add(position, user);
        }
        updateData(getData());
    }

    public final void updateData(List<LiveUser> list) {
        // The account's suid lets the comparator put the account's own user first among members
        // with no contribution.
        int accountSuid = mRootStore.getAccount().getSuid();
        Collection<LiveUser> filteredCollection = new ArrayList<>();
        Iterator<LiveUser> iterator = list.iterator();
        while (iterator.hasNext()) {
            LiveUser element = iterator.next();
            // leaves out the room's own user
            UserInfo userInfo = mRoom.getUserInfo();
            if (userInfo == null || element.getSuid() != userInfo.getSuid()) {
                filteredCollection.add(element);
            }
        }
        List<LiveUser> users = CollectionsKt.sortedWith((Iterable) filteredCollection,
                new ContributionComparator(accountSuid));
        setNewData(CollectionsKt.toMutableList((Collection) users));
    }

    @Override
    public void convert(BaseViewHolder holder, final LiveUser item) {
        Context accountView = holder.itemView.getContext();
        String accountOverview = item.getPortraitUrl();
        ImageView icon = (ImageView) holder.itemView.findViewById(R$id.icon);
        GlideApp.with(accountView).load(accountOverview)
                .placeholder(R.drawable.a4a).error(R.drawable.a4a).fallback(R.drawable.a4a).into(icon);
        // 处理前三名样式
        int position = getData().indexOf(item);

        // Only the first three positions with a positive contribution get a badge, so a top-three
        // member with zero contribution shows none. The badge drawable's level is the position, 0
        // to 2, while the text shows 1 to 3.
        if (position < 3 && item.getContribution() > 0) {
            TextView textView3 = (TextView) holder.itemView.findViewById(R$id.level);
            Context context = holder.itemView.getContext();
            textView3.setBackground(context.getResources().getDrawable(R.drawable.hp));
            TextView textView4 = (TextView) holder.itemView.findViewById(R$id.level);
            Drawable drawable = textView4.getBackground();
            if (drawable != null) {
                drawable.setLevel(position);
            }

            TextView textView5 = (TextView) holder.itemView.findViewById(R$id.level);

            textView5.setText(String.valueOf(position + 1));

            TextView textView2 = (TextView) holder.itemView.findViewById(R$id.level);
            textView2.setVisibility(View.VISIBLE);


        } else {
            // Rows are recycled, so the badge is hidden and its background cleared here. Without
            // this, a row that once showed a rank would keep it.
            TextView textView3 = (TextView) holder.itemView.findViewById(R$id.level);
            textView3.setVisibility(View.GONE);
            TextView textView4 = (TextView) holder.itemView.findViewById(R$id.level);
            textView4.setBackground(null);

        }
        // debug
        if (mDebug) {
            TextView textView = (TextView) holder.itemView.findViewById(R$id.contribution);
            textView.setText(String.valueOf(item.getContribution()));
        }
        holder.itemView.setOnClickListener(new MemberClickListener(this, item));

    }

    /**
     * Only the first four sorted members are shown, so at most three of them carry a rank badge.
     */
    @Override
    public int getItemCount() {
        // 最多显示 4 个 item
        return Math.min(super.getItemCount(), 4);
    }

    // The room screens' names for the fields and calls above.

    public final Room getRoom() {
        return mRoom;
    }

    public final void setRoom(Room room) {
        mRoom = room;
    }

    public final boolean getDebugMode() {
        return mDebug;
    }

    public final void setDebugMode(boolean debug) {
        mDebug = debug;
    }

    /**
     * Uses the same mDebug flag as getDebugMode and setDebugMode, so either pair switches on the
     * contribution text in convert.
     */
    public final boolean getShowDebugInfo() {
        return mDebug;
    }

    public final void setShowDebugInfo(boolean debug) {
        mDebug = debug;
    }

    public final Function1<? super UserInfo, Unit> getOnShowUserInfoCallback() {
        return mOnShowUserInfoCallback;
    }

    public final void setOnShowUserInfoCallback(Function1<? super UserInfo, Unit> callback) {
        mOnShowUserInfoCallback = callback;
    }

    /**
     * Shares mOnShowUserInfoCallback with getOnShowUserInfoCallback, so setting either pair
     * replaces the other pair's value.
     */
    public final Function1<? super UserInfo, Unit> getOnUserClick() {
        return mOnShowUserInfoCallback;
    }

    public final void setOnUserClick(Function1<? super UserInfo, Unit> callback) {
        mOnShowUserInfoCallback = callback;
    }

    /**
     * Does the same work as updateData: it filters, sorts and replaces the shown list.
     */
    public final void updateMembers(List<LiveUser> list) {
        updateData(list);
    }
}
