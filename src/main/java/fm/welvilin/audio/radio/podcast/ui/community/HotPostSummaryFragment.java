/*
 * Shows the hot community post list under a header that holds topic tags and, when live support is
 * built in, a row of live rooms. Loading goes through the data store: loadData dispatches fetch
 * actions, and the subscriptions made in initStore receive the resulting states on the main thread
 * and pass them to onDataLoaded and updateHeaderTagView. Paging state lives in skip and
 * hotTimestamp; onDataLoaded advances them after each non-cached page, and loadData sends them
 * with the next request. The header is inflated once in onViewCreated and reused when the view is
 * recreated, and header reloads are throttled by mLastLoadHeaderDataTime.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import fm.welvilin.audio.radio.podcast.BuildConfig;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.playback.event.PostUriHolder;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import app.data.store.EpisodePlayer;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.store.reducers.RootStore;
import app.data.store.post.HotTopicTagsReducer;
import app.data.store.post.HotTopicTagsState;
import app.data.store.post.PostSummaryState;
import app.data.store.post.PostSummaryStateReducer;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.community.live.LiveRoomHorizontalAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import app.toast.ToastUtils;
import app.community.callback.HotPostViewAllClickListener;
import app.community.callback.RecommendViewAllClickListener;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.data.model.LiveRoomList;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.internal.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class HotPostSummaryFragment extends BasePostSummaryFragment<PostSummaryAdapter> {

    /**
     * Set by injectFragment and used only when BuildConfig.supportLive is on, to fetch the
     * header's live rooms.
     */
    @Inject
    public LiveDataManager mLiveDataManager;
    /**
     * Count of posts loaded so far, sent as the offset of the next page; zero means the next
     * applied result replaces the list.
     */
    public int skip;
    /**
     * Value returned with the last non-cached page and sent back with the next request; reload
     * resets it to 0.
     */
    public long hotTimestamp;
    /**
     * Built once in onViewCreated and kept afterwards; the static header helpers do nothing with
     * the view while it is still null.
     */
    public View mHeaderView;
    /**
     * Both adapters are created in onViewCreated and stay null until then, which is why every use
     * checks for null.
     */
    public TopicTagListAdapter mTopicTagListAdapter;
    public LiveRoomHorizontalAdapter mLiveRoomAdapter;
    /**
     * "View all" footer for the live row, attached only when a response holds six or more rooms.
     */
    public View mLiveFooterView;
    /**
     * Milliseconds of the last header fetch, 0 until the first one, used by the five-minute
     * throttle in loadHeaderData.
     */
    public long mLastLoadHeaderDataTime;
    /**
     * Maps view ids to views for _$_findCachedViewById; it is emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    /**
     * When the bundle has topics, shows the tag container and replaces the adapter's tags; with a
     * null bundle or no topics it hides the container only if no tags are shown yet, so a failed
     * refresh keeps older tags visible.
     */
    public static final void updateHeaderTagView(HotPostSummaryFragment hotPostSummaryFragment, TopicBundle topicBundle) {
        if (topicBundle != null) {
            Collection topicList = topicBundle.getTopicList();
            if (topicList != null && !topicList.isEmpty()) {
                View view = hotPostSummaryFragment.mHeaderView;
                if (view != null) {
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.topicTagViewContainer);
                    if (frameLayout != null) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE, as elsewhere in this
                        // class.
                        frameLayout.setVisibility(0);
                    }
                }
                TopicTagListAdapter topicTagListAdapter = hotPostSummaryFragment.mTopicTagListAdapter;
                if (topicTagListAdapter != null) {
                    topicTagListAdapter.setNewData(topicBundle.getTopicList());
                }
                return;
            }
        }
        TopicTagListAdapter topicTagListAdapter = hotPostSummaryFragment.mTopicTagListAdapter;
        Collection data = topicTagListAdapter != null ? topicTagListAdapter.getData() : null;
        // Only hide the tags when nothing has been shown before
        if (data == null || data.isEmpty()) {
            View view = hotPostSummaryFragment.mHeaderView;
            if (view != null) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.topicTagViewContainer);
                if (frameLayout != null) {
                    frameLayout.setVisibility(8);
                }
            }
        }
    }

    /**
     * With rooms, hides the placeholder, shows the room list and replaces the adapter data; with
     * null or no rooms it switches back to the placeholder only when the adapter is empty, so
     * earlier rooms stay on screen.
     */
    public static final void updateHeaderLiveView(HotPostSummaryFragment hotPostSummaryFragment, LiveRoomList liveRoomList) {
        View view = hotPostSummaryFragment.mHeaderView;
        if (view != null) {
            Collection rooms = liveRoomList != null ? liveRoomList.getList() : null;
            if (rooms != null && !rooms.isEmpty()) {
                LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.liveEmptyView);
                emptyView.setVisibility(8);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.liveRoomsRecyclerView);
                recyclerView.setVisibility(0);
                LiveRoomHorizontalAdapter liveRoomHorizontalAdapter = hotPostSummaryFragment.mLiveRoomAdapter;
                if (liveRoomHorizontalAdapter != null) {
                    liveRoomHorizontalAdapter.setNewData(liveRoomList.getList());
                }
                // The "view all" footer is only shown for a full row of rooms
                if (liveRoomList.getList().size() < 6) {
                    // Example: 5 rooms removes any footer, while 6 attaches mLiveFooterView; 6 is
                    // also the last argument passed to the room fetch in loadHeaderData.
                    LiveRoomHorizontalAdapter liveRoomHorizontalAdapter2 = hotPostSummaryFragment.mLiveRoomAdapter;
                    if (liveRoomHorizontalAdapter2 != null) {
                        liveRoomHorizontalAdapter2.removeAllFooterView();
                    }
                } else {
                    LiveRoomHorizontalAdapter liveRoomHorizontalAdapter3 = hotPostSummaryFragment.mLiveRoomAdapter;
                    if (liveRoomHorizontalAdapter3 != null) {
                        liveRoomHorizontalAdapter3.setFooterView(hotPostSummaryFragment.mLiveFooterView, 0, 0);
                    }
                }
            } else {
                LiveRoomHorizontalAdapter liveRoomHorizontalAdapter4 = hotPostSummaryFragment.mLiveRoomAdapter;
                Collection data = liveRoomHorizontalAdapter4 != null ? liveRoomHorizontalAdapter4.getData() : null;
                if (data == null || data.isEmpty()) {
                    LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.liveEmptyView);
                    emptyView.setVisibility(0);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.liveRoomsRecyclerView);
                    recyclerView.setVisibility(8);
                }
            }
        }
    }

    /**
     * Maps one PostSummaryState onto the adapter. Loading and error states only change the empty
     * view or the load-more status, and a result is applied only when its page equals skip, so a
     * state for any other offset falls through and changes nothing.
     */
    public static final void onDataLoaded(HotPostSummaryFragment hotPostSummaryFragment, PostSummaryState postSummaryState) {
        if (postSummaryState.loading) {
            if (hotPostSummaryFragment.getAdapter().getData().isEmpty()) {
                hotPostSummaryFragment.getAdapter().setEmptyView(hotPostSummaryFragment.loadingView);
            }
        } else if (postSummaryState.error) {
            if (hotPostSummaryFragment.getAdapter().getData().isEmpty()) {
                hotPostSummaryFragment.getAdapter().setEmptyView(hotPostSummaryFragment.errorView);
            } else {
                // With rows already shown, an error at skip zero also flags the first page for
                // reload; any error with rows marks load-more failed instead of clearing the list.
                if (hotPostSummaryFragment.skip == 0) {
                    hotPostSummaryFragment.needReloadFirstPage = true;
                }
                hotPostSummaryFragment.getAdapter().loadMoreFail();
            }
        } else if (postSummaryState.page == hotPostSummaryFragment.skip) {
            PostSummaryBundle postSummaryBundle = postSummaryState.state;
            List<PostSummary> list = postSummaryBundle != null ? postSummaryBundle.getList() : null;
            if (list == null || list.isEmpty()) {
                // An empty first page shows the error view, and an empty later page ends paging.
                if (hotPostSummaryFragment.skip == 0) {
                    hotPostSummaryFragment.getAdapter().setEmptyView(hotPostSummaryFragment.errorView);
                } else {
                    hotPostSummaryFragment.getAdapter().loadMoreEnd(true);
                }
            } else {
                Boolean rollback = postSummaryState.state.getRollback();
                // The server restarted the list from the top
                if (Boolean.TRUE.equals(rollback) && hotPostSummaryFragment.skip != 0) {
                    // Resetting skip makes the check below replace the list instead of adding to
                    // it.
                    hotPostSummaryFragment.skip = 0;
                    ToastUtils.showToastResource(R.string.h4);
                }
                // A skip of zero, including one just reset by a rollback, replaces the list via
                // setData; later pages go to updateData.
                if (hotPostSummaryFragment.skip == 0) {
                    hotPostSummaryFragment.getAdapter().setData(list);
                } else {
                    hotPostSummaryFragment.getAdapter().updateData(list);
                }
                // A short page means no more data; e.g. with pageLimit 20, a page of 13 posts
                // calls loadMoreEnd(true).
                if (list.size() < hotPostSummaryFragment.pageLimit) {
                    hotPostSummaryFragment.getAdapter().loadMoreEnd(true);
                } else {
                    hotPostSummaryFragment.getAdapter().loadMoreComplete();
                }
                // Cached states do not advance skip, so the fresh result for the same page still
                // matches page == skip; e.g. cached page 0 shows 20 posts, then the network page 0
                // replaces them and skip becomes 20.
                if (!postSummaryState.cached) {
                    hotPostSummaryFragment.skip += list.size();
                    Long hotTimestamp = postSummaryState.state.getHotTimestamp();
                    // A missing timestamp is stored as 0, the same value a reload uses.
                    hotPostSummaryFragment.hotTimestamp = hotTimestamp != null ? hotTimestamp.longValue() : 0L;
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initStore() {
        // Sets up three subscriptions, each bound to the fragment lifecycle and observed on the
        // main thread so the handlers may touch views.
        super.initStore();
        getDataStore().observePostSummary().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                PostSummaryState postSummaryState = (PostSummaryState) o;
                // The refresh spinner is hidden for every state, including loading ones.
                HotPostSummaryFragment.this.hideSwipeRefresh();
                onDataLoaded(HotPostSummaryFragment.this, postSummaryState);
            }
        }, new ErrorConsumer(0, this));
        getDataStore().observeHotTopicTags().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                HotTopicTagsState state = (HotTopicTagsState) o;
                // A tag error with tags already shown keeps them; with none, the tag container is
                // hidden.
                if (state.error) {
                    TopicTagListAdapter topicTagListAdapter = HotPostSummaryFragment.this.mTopicTagListAdapter;
                    Collection data = topicTagListAdapter != null ? topicTagListAdapter.getData() : null;
                    if (data == null || data.isEmpty()) {
                        updateHeaderTagView(HotPostSummaryFragment.this, null);
                    }
                } else {
                    updateHeaderTagView(HotPostSummaryFragment.this, (TopicBundle) state.state);
                }
            }
        }, new ErrorConsumer(1, this));
        // Replies posted elsewhere update the matching summary in the list
        getRxEventBus().toObservable(PostUriHolder.class).compose(bindToLifecycle()).filter(ReplyRootFilter.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                PostUriHolder postUriHolder = (PostUriHolder) o;
                // Wraps the event's uri and post in a PostSummary, passing null for the other two
                // constructor arguments, because updateReplyCount takes a summary.
                PostSummary postSummary = new PostSummary(postUriHolder.uri, null, null, postUriHolder.post);
                HotPostSummaryFragment.this.getAdapter().updateReplyCount(postSummary);
            }
        }, ErrorLogger.INSTANCE);
    }

    @Override
    public void onViewStateChange() {
        // Live rooms refresh only while the page is visible to the user.
        if (getUserVisibleHint()) {
            LiveRoomHorizontalAdapter liveRoomHorizontalAdapter = this.mLiveRoomAdapter;
            if (liveRoomHorizontalAdapter != null) {
                liveRoomHorizontalAdapter.refresh();
            }
        }
    }

    @Override
    public void onDeletePostSummarySucceeded(Post post) {
        // A deleted post lowers the loaded count, so the next request starts one earlier; e.g.
        // after 40 posts and one deletion, the next offset is 39.
        this.skip--;
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        // A null component skips injection, which leaves mLiveDataManager unset.
        if (component != null) {
            component.inject(this);
        }
    }

    /**
     * Fetches topic tags and, when live support is on, the live rooms; force skips the throttle.
     */
    @SuppressLint("CheckResult")
    public final void loadHeaderData(boolean force) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!force) {
            long lastLoadTime = this.mLastLoadHeaderDataTime;
            // Header data is reloaded at most every five minutes unless forced
            if (lastLoadTime > 0L && currentTimeMillis - lastLoadTime < 300000) {
                return;
            }
        }
        // The time is stored before the requests start, so a failed fetch still counts toward the
        // throttle.
        this.mLastLoadHeaderDataTime = currentTimeMillis;
        // Subscribed without handlers; the resulting tag state reaches the observeHotTopicTags
        // subscription in initStore.
        getDataStore().transform(new HotTopicTagsReducer.FetchHotTagsAction(getDataManager())).subscribe();
        if (BuildConfig.supportLive) {
            // Bound until DESTROY_VIEW, so the room callbacks stop when the header view is torn
            // down.
            mLiveDataManager.liveRoomList((String) null, (String) null, 0, 6).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    LiveRoomList liveRoomList = (LiveRoomList) o;
                    updateHeaderLiveView(HotPostSummaryFragment.this, liveRoomList);
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable throwable = (Throwable) o;
                    // Passing null on error keeps rooms already shown or shows the placeholder.
                    updateHeaderLiveView(HotPostSummaryFragment.this, null);
                    Timber.e(throwable);
                }
            });
        }
    }

    @Override
    public void loadData(boolean reload, boolean force) {
        // Only a reload or a continuing page (skip not zero) fetches anything; a non-reload call
        // with skip zero does nothing.
        if (reload || this.skip != 0) {
            if (reload) {
                this.skip = 0;
                this.hotTimestamp = 0L;
                // A reload resets paging and refreshes the header, passing force on to the header
                // throttle.
                loadHeaderData(force);
            }
            // The result arrives through the observePostSummary subscription and is applied by
            // onDataLoaded.
            getDataStore().transform(new PostSummaryStateReducer.FetchHotDataAction(getDataManager(), this.skip, this.pageLimit, this.hotTimestamp, force)).subscribe();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Looks the id up in the cache first and falls back to the root view, caching the result;
        // with no root view it returns null and caches nothing.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so a recreated view never returns views from the destroyed one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View headerView = this.mHeaderView;
        // The header is inflated and wired only the first time; later calls reuse it and only
        // attach it again.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.il, (RecyclerView) _$_findCachedViewById(R.id.recyclerView), false);
            RecyclerView topicTagRecyclerView = (RecyclerView) headerView.findViewById(R.id.topicTagRecyclerView);
            Context context = getContext();
            topicTagRecyclerView.setLayoutManager(new WrapLinearLayoutManager(context, 0, false));
            TopicTagListAdapter topicTagListAdapter = new TopicTagListAdapter(this.pageTracker);
            this.mTopicTagListAdapter = topicTagListAdapter;
            topicTagRecyclerView.setAdapter(topicTagListAdapter);
            if (BuildConfig.supportLive) {
                LinearLayout liveRoomsContainer = (LinearLayout) headerView.findViewById(R.id.liveRoomsContainer);
                liveRoomsContainer.setVisibility(0);
                RecyclerView liveRoomsRecyclerView = (RecyclerView) headerView.findViewById(R.id.liveRoomsRecyclerView);
                Context liveContext = getContext();
                liveRoomsRecyclerView.setLayoutManager(new WrapLinearLayoutManager(liveContext, 0, false));
                EpisodePlayer episodePlayer = getEpisodePlayer();
                RootStore storeState = getStoreState();
                AnalyticsLogger welviLinEventLogger = this.pageTracker;
                LiveRoomHorizontalAdapter liveRoomHorizontalAdapter = new LiveRoomHorizontalAdapter(episodePlayer, storeState, welviLinEventLogger);
                this.mLiveRoomAdapter = liveRoomHorizontalAdapter;
                // Item name given to the room adapter for its event logging.
                liveRoomHorizontalAdapter.eventLoggerItemName = "hot";
                liveRoomsRecyclerView.setAdapter(liveRoomHorizontalAdapter);
                View footerView = LayoutInflater.from(getContext()).inflate(R.layout.iu, liveRoomsRecyclerView, false);
                this.mLiveFooterView = footerView;
                if (footerView != null) {
                    footerView.setOnClickListener(new HotPostViewAllClickListener(this));
                }
                ((LinearLayout) headerView.findViewById(R.id.liveEmptyView)).setOnClickListener(RecommendViewAllClickListener.INSTANCE);
                // The room row starts hidden behind the placeholder until updateHeaderLiveView
                // gets rooms.
                liveRoomsRecyclerView.setVisibility(8);
                LinearLayout liveEmptyView = (LinearLayout) headerView.findViewById(R.id.liveEmptyView);
                liveEmptyView.setVisibility(0);
            } else {
                LinearLayout liveRoomsContainer = (LinearLayout) headerView.findViewById(R.id.liveRoomsContainer);
                liveRoomsContainer.setVisibility(8);
            }
            this.mHeaderView = headerView;
        }
        // The header is attached on every view creation, whether new or reused.
        getAdapter().setHeaderView(headerView);
        // Starts a reload without force, so the header throttle still applies.
        loadData(true, false);
    }

    @Override
    public String getFrom() {
        return "community_hot";
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Becoming visible refreshes the live rooms and asks for header data, subject to the
        // throttle.
        if (visible) {
            LiveRoomHorizontalAdapter liveRoomHorizontalAdapter = this.mLiveRoomAdapter;
            if (liveRoomHorizontalAdapter != null) {
                liveRoomHorizontalAdapter.refresh();
            }
            loadHeaderData(false);
        }
    }

    @Override
    public String getEpisodePlayFrom() {
        return "community";
    }

    @Override
    public String getCategoryName() {
        return "post";
    }
}
