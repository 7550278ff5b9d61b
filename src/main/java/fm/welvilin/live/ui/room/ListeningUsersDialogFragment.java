/*
 * Bottom-sheet dialog that lists the users listening in a room. newInstance packs a Room, a
 * LiveUser list and SocialData into the arguments. onCreate unpacks them: the room is required,
 * and a missing list becomes an empty one. It then hands the room and social data to the adapter,
 * so mAdapter must already exist at that point. bindView fills the adapter with mData, attaches it
 * to the list and restyles the MultiStateView's empty view. It then shows EMPTY or CONTENT
 * depending on whether mData has any users. mData is set in onCreate, so bindView relies on
 * onCreate having run first.
 */
package fm.welvilin.live.ui.room;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;
import com.kennyc.view.MultiStateView;

import dagger.internal.Preconditions;

import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import app.ui.Throttler;
import app.ui.WindowUtils;
import fm.welvilin.live.model.data.account.SocialData;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.topfans.LiveUser;

import java.util.ArrayList;

public final class ListeningUsersDialogFragment extends fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment implements android.view.View.OnClickListener {
    @javax.inject.Inject()
    public fm.welvilin.live.ui.room.ListeningUsersAdapter mAdapter;
    @javax.inject.Inject()
    public app.ui.Throttler mClickUtil;
    public fm.welvilin.live.model.data.room.Room mRoom;
    /**
     * Never null once onCreate has run, because a missing list is replaced with an empty
     * ArrayList.
     */
    public java.util.ArrayList<fm.welvilin.live.model.data.topfans.LiveUser> mData;
    /**
     * Read without a null check, so it is null when "socialData" was absent or null.
     */
    public fm.welvilin.live.model.data.account.SocialData mSocialDate;
    public android.view.View mRootView;
    
    @java.lang.Override()
    public int getLayoutId() {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.dialog_listening_users;
    }
    
    @java.lang.Override()
    public void bindView(android.view.View view) {
        // Kept so later lookups in this method search within the dialog's own layout.
        this.mRootView = view;
        BaseQuickAdapter adapter = this.mAdapter;
        // mData comes from onCreate; the adapter is filled before it is attached to the
        // RecyclerView.
        adapter.setNewData(mData);
        RecyclerView list = (RecyclerView) mRootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.list);
        list.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        RecyclerView adapterList = (RecyclerView) mRootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.list);
        adapterList.setAdapter(mAdapter);
        // A layout without an EMPTY state view would throw here, since every step below restyles
        // that view.
        View emptyView = ((MultiStateView) mRootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).getView(MultiStateView.ViewState.EMPTY);
        if (emptyView == null) {
            throw new NullPointerException();
        }
        emptyView.setBackground(null);
        // The button and message are hidden, leaving only the title. The title gets the empty-list
        // icon in the top slot, since the arguments are left, top, right, bottom.
        View button = emptyView.findViewById(R.id.button);
        ((TextView) button).setVisibility(View.GONE);
        View errorMsg = emptyView.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.errorMsg);
        ((TextView) errorMsg).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.errorTitle))
                .setCompoundDrawablesWithIntrinsicBounds(0, fm.welvilin.audiobook.radio.podcastz.R.drawable.ic_listening_users_empty, 0, 0);
        ((TextView) emptyView.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.errorTitle))
                .setText(fm.welvilin.audiobook.radio.podcastz.R.string.listening_users_empty);
        // A 39dp top inset, converted to pixels for setPadding.
        emptyView.setPadding(0, WindowUtils.dpToPx(39), 0, 0);
        // The state is chosen once, at bind time, from the list size.
        if (mData.isEmpty()) {
            ((MultiStateView) mRootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ((MultiStateView) mRootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.CONTENT);
        }
    }
    
    @java.lang.Override()
    public void onViewCleanup() {
    }
    
    @java.lang.Override()
    public void onClick(android.view.View v) {
        // Clicks rejected by the throttler return before the view id is read.
        Throttler clickUtil = this.mClickUtil;
        if (!clickUtil.canClick()) {
            return;
        }
        v.getId();
    }
    
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument key is read through its own getArguments() call, and each call is
        // null-checked in the same way.
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new NullPointerException();
        }
        // A missing or null "room" throws, so the dialog cannot be built without a room.
        Parcelable parcelable = arguments.getParcelable("room");
        if (parcelable == null) {
            throw new NullPointerException();
        }
        this.mRoom = (Room) parcelable;
        Bundle userListArguments = getArguments();
        if (userListArguments == null) {
            throw new NullPointerException();
        }
        ArrayList<LiveUser> userList = userListArguments.getParcelableArrayList("userList");
        // This fallback means the mData.isEmpty() check in bindView is given an empty list rather
        // than null.
        mData = userList == null ? new ArrayList<>() : userList;
        Bundle socialDataArguments = getArguments();
        if (socialDataArguments == null) {
            throw new NullPointerException();
        }
        mSocialDate = (SocialData) socialDataArguments.getParcelable("socialData");
        // The adapter receives the room and social data here, before any binding.
        mAdapter.room = mRoom;
        mAdapter.socialData = mSocialDate;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @java.lang.Override()
    public void injectFragment(fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent component) {
        // Fills mClickUtil (a new Throttler) and the superclass fields; the adapter gets its own.
        component.inject(this);
        // The new adapter gets its own Throttler, separate from the fragment's injected
        // mClickUtil.
        ListeningUsersAdapter adapter = new ListeningUsersAdapter();
        adapter.mClickUtil = new Throttler();
        mAdapter = adapter;
    }
    
    public ListeningUsersDialogFragment() {
        super();
    }
    
    /**
     * All three values travel through the argument Bundle. A null userList passes through and
     * becomes an empty list in onCreate.
     */
    public static final fm.welvilin.live.ui.room.ListeningUsersDialogFragment newInstance(fm.welvilin.live.model.data.room.Room room, java.util.ArrayList<fm.welvilin.live.model.data.topfans.LiveUser> userList, fm.welvilin.live.model.data.account.SocialData socialData) {
        ListeningUsersDialogFragment fragment = new ListeningUsersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("room", room);
        bundle.putParcelableArrayList("userList", userList);
        bundle.putParcelable("socialData", socialData);
        fragment.setArguments(bundle);
        return fragment;
    }
}
