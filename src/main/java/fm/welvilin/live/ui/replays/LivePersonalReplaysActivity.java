/*
 * Shows one user's replay episodes, identified by suid, in a RecyclerView, fetching them from
 * LiveDataManager in pages of 20. onCreate needs mAdapter and mLiveDataManager already set by
 * injectActivity. It wires pull-to-refresh, the error view's retry button and the adapter's
 * load-more callback to loadData. loadData runs getReplays on the io scheduler and hands the
 * result, on the main thread, to EpisodeLoadConsumer or LoadErrorConsumer: mode 1 for a first-page
 * reload, mode 0 for an appended page. The multi-state view starts in LOADING, and those consumers
 * move it to CONTENT, EMPTY or ERROR.
 */
package fm.welvilin.live.ui.replays;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import dagger.internal.Preconditions;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import app.config.remote.RemoteConfigRepository;
import app.view.CustomLoadMoreView;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import app.data.EpisodeDownloadController;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Router path under which this screen is opened; the companion Autowired class then reads suid
 * from the intent.
 */
@Route(path = "/live/personal/replays")
public final class LivePersonalReplaysActivity extends BaseSwipeActivity {
    @Inject
    public LivePersonalReplaysAdapter mAdapter;
    @Inject
    public LiveDataManager mLiveDataManager;
    /**
     * Owner id of the replays; the first argument to every getReplays call.
     */
    @Autowired(name = "suid")
    public int suid;
    /**
     * Integer view id to View, created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /*
     * The base screen's objects under the names this screen's injector writes them (the base activity
     * keeps its own under other names, and componentImpl.inject fills those).
     */
    public DataManager dataManager;
    public PreferencesManager preferencesManager;
    public SyncManager syncManager;
    public ThemeManager themeManager;
    public RootStore rootStore;
    public WelviLinPlayer welviLinPlayer;
    public RemoteConfigRepository remoteConfigRepository;
    public RootStore accountManager;
    public StateObservables dataStore;
    public RxEventBus rxEventBus;

    @Override
    public void injectActivity(ActivityComponent component) {
        // Member injection spelled out: fills the base activity's dependencies, then this screen's.
        AppComponentImpl.ActivityComponentImpl componentImpl = (AppComponentImpl.ActivityComponentImpl) component;
        // Fills the base activity's own dependencies first; the assignments after it write the
        // same component objects into this screen's fields and into base fields such as
        // contentEventLogger, storeHelper and paymentHelper.
        componentImpl.inject(this);
        DataManager dataManager = componentImpl.this$0.appComponent.dataManager();
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message, so a
        // null from the component stops injection instead of leaving a null field.
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        this.dataManager = dataManager;
        PreferencesManager preferencesManager = componentImpl.this$0.appComponent.preferencesManager();
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        this.preferencesManager = preferencesManager;
        ContentEventLogger contentEventLogger = componentImpl.this$0.appComponent.contentEventLogger();
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        this.contentEventLogger = contentEventLogger;
        SyncManager syncManager = componentImpl.this$0.appComponent.syncManager();
        Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
        this.syncManager = syncManager;
        ThemeManager themeManager = componentImpl.this$0.appComponent.themeManager();
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        this.themeManager = themeManager;
        RootStore rootStore = componentImpl.this$0.appComponent.rootStore();
        Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
        this.rootStore = rootStore;
        StoreHelper storeHelper = componentImpl.this$0.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
        this.storeHelper = storeHelper;
        WelviLinPlayer welviLinPlayer = componentImpl.this$0.appComponent.welviLinPlayer();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        this.welviLinPlayer = welviLinPlayer;
        Preconditions.checkNotNull(componentImpl.this$0.appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository remoteConfigRepository = componentImpl.this$0.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfigRepository, "Cannot return null from a non-@Nullable component method");
        this.remoteConfigRepository = remoteConfigRepository;
        EpisodeHelper episodeHelper = componentImpl.this$0.appComponent.episodeHelper();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        this.episodeHelper = episodeHelper;
        ChannelHelper channelHelper = componentImpl.this$0.appComponent.channelHelper();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        this.channelHelper = channelHelper;
        RootStore accountManager = componentImpl.this$0.appComponent.accountManager();
        Preconditions.checkNotNull(accountManager, "Cannot return null from a non-@Nullable component method");
        this.accountManager = accountManager;
        StateObservables dataStore = componentImpl.this$0.appComponent.dataStore();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        this.dataStore = dataStore;
        MeditationManager meditationManager = componentImpl.this$0.appComponent.meditationManager();
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
        this.meditationManager = meditationManager;
        RxEventBus rxEventBus = componentImpl.this$0.appComponent.rxEventBus();
        Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
        this.rxEventBus = rxEventBus;
        Activity activity = componentImpl.activityModule.activity;
        // The payment helper wraps the activity held by the activity module, which must be
        // non-null, and is then member-injected by the component.
        paymentHelper = componentImpl.injectGooglePaymentHelper(new GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        Preconditions.checkNotNull(componentImpl.this$0.appComponent.rootStore(), "Cannot return null from a non-@Nullable component method");
        // The adapter is built by hand: rootStore, downloadController and dataManager are set
        // directly, then componentImpl.inject(adapter) fills its remaining members before it is
        // stored in mAdapter.
        LivePersonalReplaysAdapter adapter = new LivePersonalReplaysAdapter();
        RootStore adapterRootStore = componentImpl.this$0.appComponent.rootStore();
        Preconditions.checkNotNull(adapterRootStore, "Cannot return null from a non-@Nullable component method");
        adapter.rootStore = adapterRootStore;
        EpisodeDownloadController downloadController = componentImpl.this$0.appComponent.downloadController();
        Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        adapter.downloadController = downloadController;
        DataManager adapterDataManager = componentImpl.this$0.appComponent.dataManager();
        Preconditions.checkNotNull(adapterDataManager, "Cannot return null from a non-@Nullable component method");
        adapter.dataManager = adapterDataManager;
        componentImpl.inject(adapter);
        mAdapter = adapter;
        // Source of the replay pages requested in loadData.
        LiveDataManager liveDataManager = componentImpl.this$0.appComponent.liveDataManager();
        Preconditions.checkNotNull(liveDataManager, "Cannot return null from a non-@Nullable component method");
        mLiveDataManager = liveDataManager;
    }

    /**
     * Looks up a view once and serves later calls from the cache. For example, the first call for
     * the swipe refresh id misses, runs findViewById and stores the view; later calls return the
     * stored view.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // HashMap.get returns null both for an absent key and for a stored null, so a view the
        // layout lacks is searched for again on every call.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * The offset is the number of items already in the adapter when loading more, and 0 otherwise.
     * With 40 items shown, the request is getReplays(suid, 40, 20), appended in mode 0; a refresh
     * requests getReplays(suid, 0, 20), replacing the list in mode 1.
     */
    public final void loadData(boolean isLoadMore) {
        int offset;
        if (isLoadMore) {
            offset = this.mAdapter.getData().size();
        } else {
            offset = 0;
        }
        if (isLoadMore) {
            LiveDataManager mLiveDataManager = this.mLiveDataManager;
            // The request runs on the io scheduler, and both consumers run on the main thread
            // because they change the adapter and views. The 20 passed to getReplays and to the
            // consumer must match, or short-page detection is wrong.
            mLiveDataManager.getReplays(this.suid, offset, 20).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpisodeLoadConsumer(0, 20, this), new LoadErrorConsumer(0, this));
            return;
        }
        ((SwipeRefreshLayout) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) LivePersonalReplaysActivity.this._$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout);
                // The activity may have lost the view by the time the delayed task runs, so a null
                // lookup is skipped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000L);
        LiveDataManager mLiveDataManager2 = this.mLiveDataManager;
        // A first-page reload, so the consumers replace the list and switch the multi-state view.
        mLiveDataManager2.getReplays(this.suid, offset, 20).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpisodeLoadConsumer(1, 20, this), new LoadErrorConsumer(1, this));
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }

    @Override
    public int layoutResId() {
        // The inflated layout must contain the swipeRefreshLayout, multiStateView and recyclerView
        // ids that this class casts without checks.
        return R.layout.b2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view lookups below need the layout in place once super.onCreate returns.
        super.onCreate(bundle);
        setTitle(getString(R.string.sz));
        ((SwipeRefreshLayout) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).setColorSchemeResources(R.color.kb);
        ((SwipeRefreshLayout) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                LivePersonalReplaysActivity.this.loadData(false);
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout);
        // The initial load shows the multi-state view's LOADING state rather than the pull
        // spinner.
        swipeRefreshLayout.setRefreshing(false);
        View errorView = ((MultiStateView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).getView(MultiStateView.ViewState.ERROR);
        // The retry button first shows LOADING, then reloads the first page; the error consumer
        // sets ERROR again if that fails.
        errorView.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MultiStateView) LivePersonalReplaysActivity.this._$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.LOADING);
                LivePersonalReplaysActivity.this.loadData(false);
            }
        });
        View emptyView = ((MultiStateView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).getView(MultiStateView.ViewState.EMPTY);
        // The empty view is adapted only if the multi-state view has one. Its image and its second
        // text are hidden (8 is View.GONE), and the first text gets this screen's message.
        if (emptyView != null) {
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.qd);
            imageView.setVisibility(8);
            ((TextView) emptyView.findViewById(R.id.qf)).setText(R.string.tc);
            TextView textView2 = (TextView) emptyView.findViewById(R.id.qe);
            textView2.setVisibility(8);
        }
        ((MultiStateView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.LOADING);
        LivePersonalReplaysAdapter livePersonalReplaysAdapter = this.mAdapter;
        livePersonalReplaysAdapter.setLoadMoreView(new CustomLoadMoreView());
        LivePersonalReplaysAdapter livePersonalReplaysAdapter2 = this.mAdapter;
        // Registered against the recyclerView, so reaching the list end calls loadData(true) until
        // loadMoreEnd is set.
        livePersonalReplaysAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                LivePersonalReplaysActivity.this.loadData(true);
            }
        }, (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        LivePersonalReplaysAdapter livePersonalReplaysAdapter3 = this.mAdapter;
        recyclerView2.setAdapter(livePersonalReplaysAdapter3);
        // The first page is fetched as soon as the list is wired up.
        loadData(false);
    }

    /**
     * Used by both consumers to reach the adapter from the activity reference they hold.
     */
    public final LivePersonalReplaysAdapter getMAdapter() {
        return mAdapter;
    }
}
