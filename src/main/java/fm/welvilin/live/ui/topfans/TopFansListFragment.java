/*
 * Shows a paged ranking of a room's top fans in a RecyclerView inside a MultiStateView, plus a
 * separate row for the current user's own entry. onViewCreated sets up the empty and error views,
 * the adapter and its load-more listener, then starts the first load. load fetches pages of 10 on
 * an io thread and delivers them on the main thread to ListConsumer or ErrorConsumer, which call
 * back into the adapter, findCachedView and updateSelfContributes.
 */
package fm.welvilin.live.ui.topfans;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import app.image.glide.GlideApp;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.topfans.LiveUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public final class TopFansListFragment extends BaseFragment {
    @Inject
    public TopFansAdapter mAdapter;
    @Inject
    public LiveDataManager mLiveDataManager;
    /**
     * roomId and type are passed unchanged to every getUserList call, so a value set after
     * onViewCreated only affects later loads.
     */
    public String roomId = "";
    public String type = "daily";
    /**
     * Maps a view id to the view found under the current root view; created lazily by
     * findCachedView and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    // Hides the own-entry row when the user has neither a rank nor any contribution.
    public static final void updateSelfContributes(TopFansListFragment fragment, LiveUser self) {
        String str = null;
        if (self != null) {
            // A rank of -1 with some contribution still shows the row, with "50+" as its rank.
            if (self.getRank() == -1 && self.getContribution() == 0L) {
                FrameLayout frameLayout = (FrameLayout) fragment.findCachedView(R$id.selfContributes);
                frameLayout.setVisibility(8);
            } else {
                String name = self.getName();
                if (name != null) {
                    str = name;
                } else {
                    // A missing name in the response falls back to the name in LiveConfig's user
                    // info, and stays null if there is no user info either.
                    LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
                    if (userInfo != null) {
                        str = userInfo.getName();
                    }
                }
                // The resolved name is written back into self, so the LiveUser from the response
                // is changed in place.
                self.setName(str);
                View itemView = (FrameLayout) fragment.findCachedView(R$id.selfContributes);
                TopFansAdapter.bindRankView(self.getRank(), itemView);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.n2);
                // Avatar, name and count are bound only when all three views are found in the row;
                // the row is made visible either way.
                if (imageView != null) {
                    TextView textView = (TextView) itemView.findViewById(R.id.asn);
                    if (textView != null) {
                        TextView textView2 = (TextView) itemView.findViewById(R.id.mk);
                        if (textView2 != null) {
                            GlideApp.with(itemView.getContext()).load(self.getPortraitUrl()).placeholder(R.drawable.a4a).circleCrop().into(imageView);
                            String userName = self.getName();
                            textView.setText(userName == null ? "" : userName);
                            textView2.setText(itemView.getContext().getString(R.string.t2, Integer.valueOf((int) self.getContribution())));
                        }
                    }
                }
                FrameLayout frameLayout7 = (FrameLayout) fragment.findCachedView(R$id.selfContributes);
                frameLayout7.setVisibility(0);
            }
        }
    }

    // Bit 0 of mask selects the default isLoadMore = false.
    public static void load$default(TopFansListFragment fragment, boolean isLoadMore, int mask) {
        // Example: load$default(f, true, 1) loads the first page, while mask 0 keeps isLoadMore as
        // given.
        fragment.load((mask & 1) != 0 ? false : isLoadMore);
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        // Fills pageTracker, eventLogger, the adapter and mLiveDataManager; a missing one throws.
        component.inject(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.h0;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }

    public final TopFansAdapter getMAdapter() {
        return this.mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing makes findCachedView look them
        // up again in the next one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view; a null stored from findViewById
     * counts as a miss, so that lookup repeats on later calls.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiStateView multi_state_view = (MultiStateView) findCachedView(R$id.multiStateView);
        // The EMPTY state's view reuses the ids sf and sg: sf is hidden and sg gets its own text
        // and top icon.
        View view2 = multi_state_view.getView(MultiStateView.ViewState.EMPTY);
        TextView textView = (TextView) view2.findViewById(R.id.sf);
        textView.setVisibility(8);
        TextView tvErrorTip = (TextView) view2.findViewById(R.id.sg);
        tvErrorTip.setText(R.string.v9);
        tvErrorTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a1a, 0, 0);
        MultiStateView multi_state_view2 = (MultiStateView) findCachedView(R$id.multiStateView);
        View view3 = multi_state_view2.getView(MultiStateView.ViewState.ERROR);
        View btnAction = view3.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.button);
        ((TextView) btnAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Retry from the error view reloads from the first page, which replaces the
                // adapter data.
                TopFansListFragment.this.load(false);
            }
        });
        ((TextView) btnAction).setText(R.string.s0);
        TextView textView2 = (TextView) view3.findViewById(R.id.sf);
        textView2.setVisibility(8);
        ((TextView) view3.findViewById(R.id.sg)).setText(R.string.a07);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        TopFansAdapter topFansAdapter = this.mAdapter;
        topFansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // Reaching the list end asks for a further page whose offset is the number of rows
                // already shown.
                TopFansListFragment.this.load(true);
            }
        }, (RecyclerView) findCachedView(R$id.recyclerView));
        TopFansAdapter topFansAdapter2 = this.mAdapter;
        topFansAdapter2.setEnableLoadMore(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R$id.recyclerView);
        TopFansAdapter topFansAdapter3 = this.mAdapter;
        recyclerView2.setAdapter(topFansAdapter3);
        load(false);
    }

    public final void load(boolean isLoadMore) {
        int i = 0;
        // Offset is 0 for a first load, otherwise the row count, e.g. 20 after two full pages; a
        // load-more on an empty adapter also gets 0 and so also asks for the own entry.
        if (isLoadMore) {
            TopFansAdapter topFansAdapter = this.mAdapter;
            i = topFansAdapter.getData().size();
        }
        // Only the first page asks for the user's own entry.
        String str = i == 0 ? "self" : "";
        // The branches differ only in consumer mode: 0 appends and ends a load-more round, 1
        // replaces the list and sets the view state.
        if (isLoadMore) {
            LiveDataManager liveDataManager2 = this.mLiveDataManager;
            // The 10 here is the page size asked for and must match the pageSize given to
            // ListConsumer, which treats fewer rows as the last page.
            liveDataManager2.getUserList(this.roomId, this.type, i, 10, str).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListConsumer(0, 10, this), new ErrorConsumer(0, this));
            return;
        }
        LiveDataManager liveDataManager3 = this.mLiveDataManager;
        liveDataManager3.getUserList(this.roomId, this.type, i, 10, str).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListConsumer(1, 10, this), new ErrorConsumer(1, this));
    }
}
