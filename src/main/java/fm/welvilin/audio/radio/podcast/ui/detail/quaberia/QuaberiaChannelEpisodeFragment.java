/*
 * Builds the episode list of a channel's page and keeps it in step with the store, the player and
 * synced playback data. bindChannel sets the channel, its saved sort order and lastEid, then calls
 * onRetry. onRetry either lists the local downloads or asks for the first page. Keyword pages come
 * back through onEpisodesLoaded, and store pages through the observeEpisodeList subscription into
 * onEpisodeUpdated; both fill the adapter, episodeCount, the header count and the resume row.
 * episodeCount is the shared paging cursor: onRetry zeroes it, each loaded page resets it to the
 * adapter's size, and the next request uses it as its offset. injectComponent must run before
 * onCreate, and onViewCreated wires every adapter callback, including the two listener classes
 * that act on this fragment's fields.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.quaberia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.detail.BaseChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.data.EpisodeDownloadController;
import app.data.AnalyticsLogger;
import app.data.ResultToIdMapper;
import app.sync.state.ChannelStatus;
import app.sync.state.PlaybackState2;
import app.playback.event.GenericMarker;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import app.cache.ContentCache;
import app.channel.episodes.EpisodeListLoader;
import app.channel.episodes.EpisodeListResult;
import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;
import app.data.prefs.SyncStore;
import app.data.helpers.EpisodeUtils;
import app.di.component.AdapterSubcomponent;
import app.di.component.AppComponentImpl;
import app.channel.detail.PlaceholderCallback;
import app.core.media.content.podcast.ui.detail.callbacks.ResumeBarClickCallback;
import app.channel.episode.callbacks.FilterPopupWindow;
import app.rater.AppRater;
import app.toast.ToastUtils;
import ui.dialog.LoadingDialog;
import app.ui.WindowUtils;
import app.playback.player.Episode2;
import app.playback.player.PlaybackMarker;
import app.playback.player.PlayerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Episode tab of a quaberia channel page. It acts as its own PlayerListener so the adapter can
 * follow the playing episode. It loads episodes either by keyword search or through the store
 * loader, and can re-filter what is already shown by sortOrder and filterType.
 */
public class QuaberiaChannelEpisodeFragment extends BaseChannelEpisodeFragment<QuaberiaChannelEpisodeAdapter> implements PlayerListener {

    @Inject
    public ContentCache contentCache;
    @Inject
    public AppRater appRater;
    @Inject
    public EpisodeHelper episodeHelper;
    @Inject
    public StoreHelper storeHelper;
    @Inject
    public EpisodeDetailUtils episodeDetailUtils;
    /**
     * Created on the first keyword page only and reused afterwards. Every result or error hides it
     * rather than dismissing it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set through setSortOrder. It gets scroll deltas while tab 0 is current, and resetHeader
     * after each filter change. It stays null until set, and every use checks for that.
     */
    public PlaceholderCallback placeholderCallback;
    public Channel channel;
    public String source;
    /**
     * The action mode started by a long press; the same instance is also stored on the adapter.
     */
    public ActionMode actionMode;
    /**
     * Given by setHeaderView. setTabPosition and loaded pages dereference it, so it must be set
     * before either runs.
     */
    public View headerView;
    public TextView headerSubtitle;
    public View settingsView;
    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.a36)
    public View loadingView;
    @Inject
    public EpisodeDownloadController downloadController;
    @Inject
    public RootStore rootStore;
    @Inject
    public StateObservables stateObservables;
    @Inject
    public DataManager mDataManager;
    @Inject
    public RxEventBus rxEventBus;
    @Inject
    public EpisodePlayer episodePlayer;
    @Inject
    public SyncStore syncStore;
    /**
     * Number of episodes now in the adapter, used as the next request's offset. At 0 the next
     * result replaces the list and the search path shows the loading dialog.
     */
    public int episodeCount = 0;
    /**
     * Empty selects the store loader. Any other value switches loadChannelEpisodes to the server
     * search with this keyword.
     */
    public String searchKeyword = "";
    /**
     * 0 or 1, taken from the channel's saved setting. It chooses the anchor comparison in
     * setFilterType, the download order in loadDownloadedEpisodes, and is passed to the store
     * loader.
     */
    public int sortOrder = 0;
    /**
     * Eid of the channel's saved last episode. updateSelectedEpisode searches for it to pick the
     * resume row, and an empty value hides the resume bar.
     */
    public String lastEid = "";
    // bit 1: unplayed only, bit 2: downloaded only
    public int filterType = 0;
    /**
     * True while the list shows downloaded-only episodes, so that clearing that filter reloads
     * from the server through onRetry.
     */
    public boolean needRefresh = false;

    /**
     * Fills the fields by hand from the app component, checking every getter against null so a
     * missing binding fails here instead of at first use. It also creates the adapter: the
     * adapter's own injection runs first, then its logger is set. contentEventLogger and the base
     * eventLogger get the same instance.
     */
    @Override
    public void injectComponent(AdapterSubcomponent component) {
        AppComponentImpl.AdapterSubcomponentImpl impl = (AppComponentImpl.AdapterSubcomponentImpl) component;
        AnalyticsLogger tracker = impl.appComponent.getAnalyticsLogger();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        pageTracker = tracker;
        ContentEventLogger logger = impl.appComponent.getEventLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = logger;
        eventLogger = logger;
        Preconditions.checkNotNull(impl.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
        WelviLinPlayer player = impl.appComponent.getWelviLinPlayer();
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        welviLinPlayer = player;
        QuaberiaChannelEpisodeAdapter episodeAdapter = new QuaberiaChannelEpisodeAdapter();
        impl.inject(episodeAdapter);
        AnalyticsLogger adapterTracker = impl.appComponent.getAnalyticsLogger();
        Preconditions.checkNotNull(adapterTracker, "Cannot return null from a non-@Nullable component method");
        episodeAdapter.welviLinEventLogger = adapterTracker;
        adapter = episodeAdapter;
        EpisodeDownloadController controller = impl.appComponent.getEpisodeDownloadController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        downloadController = controller;
        RootStore store = impl.appComponent.getStoreState();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        rootStore = store;
        StateObservables observables = impl.appComponent.getStateObservables();
        Preconditions.checkNotNull(observables, "Cannot return null from a non-@Nullable component method");
        stateObservables = observables;
        DataManager manager = impl.appComponent.getDataManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        mDataManager = manager;
        RxEventBus bus = impl.appComponent.getEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxEventBus = bus;
        Preconditions.checkNotNull(impl.appComponent.getAnalyticsLogger(), "Cannot return null from a non-@Nullable component method");
        EpisodePlayer player1 = impl.appComponent.getEpisodePlayer();
        Preconditions.checkNotNull(player1, "Cannot return null from a non-@Nullable component method");
        episodePlayer = player1;
        SyncStore store1 = impl.appComponent.getSyncStore();
        Preconditions.checkNotNull(store1, "Cannot return null from a non-@Nullable component method");
        syncStore = store1;
        ContentCache cache = impl.appComponent.getContentCache();
        Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
        contentCache = cache;
        AppRater rater = impl.appComponent.getAppRater();
        Preconditions.checkNotNull(rater, "Cannot return null from a non-@Nullable component method");
        appRater = rater;
        EpisodeHelper helper = impl.appComponent.getEpisodeHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper;
        StoreHelper helper1 = impl.appComponent.getStoreHelper();
        Preconditions.checkNotNull(helper1, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper1;
        EpisodeDetailUtils utils = impl.appComponent.getEpisodeDetailUtils();
        Preconditions.checkNotNull(utils, "Cannot return null from a non-@Nullable component method");
        episodeDetailUtils = utils;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fj;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.ow;
    }

    @Override
    public boolean hasLoadMore() {
        return true;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.my;
    }

    /**
     * Returns this fragment, so the player callbacks below are the ones used.
     */
    @Override
    public PlayerListener getPlayerListener() {
        return this;
    }

    @Override
    public void loadData() {
        // Requests the page after the episodes already shown, keeping cached data (cleanDB false,
        // loadMore true).
        loadChannelEpisodes(false, true);
    }

    @Override
    public void onSourceChanged(int type, String value, long eId) {
    }

    @Override
    public void onEpisodeCompleted(Episode2 episode) {

    }

    @Override
    public void onEpisodeChanged(Episode2 episode) {
        // Only app Episode instances mark the playing row; other Episode2 kinds are ignored.
        if (episode instanceof Episode) {
            adapter.setCurrentPlayingEpisode((Episode) episode);
        }
    }

    @Override
    public void onEpisodeSwitched(Episode2 old, Episode2 episode) {
        // Passes the previous episode, old, to setCurrentPlayingEpisode; the new episode is not
        // used here.
        if (old instanceof Episode) {
            adapter.setCurrentPlayingEpisode((Episode) old);
        }
    }

    @Override
    public void onWindowChanged(int position, int duration) {
        // The resume row shows only when position is 1.
        this.adapter.shouldShowResume(position == 1);
        if (position == 1) {
            QuaberiaChannelEpisodeAdapter adapter = this.adapter;
            Episode currentEpisode = adapter.currentPlayingEpisode;
            Episode resumeEpisode = adapter.getResumeEpisode();
            // The row is hidden again when the resume episode and the playing episode share a
            // channel id. Example: resume cid c1 and playing cid c1 hide the row and redraw row 0;
            // c1 and c2 keep it shown.
            if (resumeEpisode != null && currentEpisode != null
                    && Intrinsics.areEqual((Object) resumeEpisode.getCid(), (Object) currentEpisode.getCid())) {
                adapter.shouldShowResume(false);
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onMarkerReached(Episode2 episode, PlaybackMarker marker) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onWarning(int id) {

    }

    @Override
    public void onPlayerError(WelviLinPlayerException error) {

    }

    /**
     * Restarts the list from offset 0. With the downloaded-only bit set, it lists the local
     * downloads and sets needRefresh, so leaving that filter reloads. Otherwise it reloads from
     * the server with cleanDB true and clears needRefresh. channel must be set before this runs.
     */
    @Override
    public void onRetry() {
        episodeCount = 0;
        // Any exception from scrolling is swallowed, so the reload below still runs.
        try {
            mRecyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
        }
        if ((filterType & 2) != 0) {
            loadDownloadedEpisodes(channel.getCid());
            needRefresh = true;
        } else {
            loadChannelEpisodes(true, false);
            needRefresh = false;
        }
    }

    /**
     * Two sources. With a search keyword, it pages the server search 15 at a time from offset
     * episodeCount, sorted by relevance, and delivers to onEpisodesLoaded or onSearchError.
     * Without a keyword, it hands an EpisodeListSource to the store. That source carries the
     * channel, offset episodeCount, page size 15, sortOrder, filterType and cleanDB, and its
     * results come back through observeEpisodeList into onEpisodeUpdated.
     */
    public final void loadChannelEpisodes(boolean cleanDB, boolean loadMore) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            int limit = 15;
            // The blocking dialog shows only for the first page; later pages load without it.
            if (episodeCount == 0) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setMessage(getString(R.string.w5));
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            DataManager dataManager = this.mDataManager;
            String cid = channel.getCid();
            String keyword = searchKeyword;
            // Offset and limit are sent as strings. Example: after two full pages episodeCount is
            // 30, so the request asks for "15" from offset "30".
            String offset = episodeCount + "";
            dataManager.welvilinApi.getChannelSearchEpisodes(dataManager.accountManager.getPlayerStateValue().toString(), cid,
                    keyword, limit + "", offset, "relevance")
                    .map((io.reactivex.functions.Function<Result<List<Episode>>, List<Episode>>) ResultToIdMapper.INSTANCE)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onEpisodesLoaded, this::onSearchError);
        } else {
            // Does nothing without a channel id, or when both cleanDB and loadMore are false. The
            // returned Disposable is dropped, so the results reach the list only through the
            // observeEpisodeList subscription made in onViewCreated.
            if (channel != null && !TextUtils.isEmpty(channel.getCid()) && (cleanDB || loadMore)) {
                stateObservables.transform(new EpisodeListLoader
                        .EpisodeListSource(mDataManager, syncStore, contentCache, channel.getCid(), episodeCount, 15, true,
                        sortOrder, filterType, cleanDB, true))
                        .subscribe();
            }
        }
    }

    /**
     * Returns true with no recycler and false with no laid-out rows. Otherwise it returns true
     * when the first laid-out child's top on screen is at or above threshold. Example: threshold
     * 300 gives true for a top of 280 and false for 320.
     */
    @Override
    public boolean isTopVisible(int threshold) {
        if (mRecyclerView == null) {
            return true;
        }
        if (mRecyclerView.getChildCount() == 0) {
            return false;
        }
        int location[] = new int[2];
        mRecyclerView.getChildAt(0).getLocationOnScreen(location);
        return !(location[1] > threshold);
    }


    @Override
    public void setHeaderOffset(int offset) {
        // Pins adapter position 0 at the given pixel offset; the cast requires a
        // LinearLayoutManager.
        if (mRecyclerView != null) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, offset);
        }
    }

    @Override
    public void setHeaderView(View view) {
        // Keeps the header view and hides three of its views. settingsView becomes the filter
        // button, which opens the popup through onFilterClick. The view must contain R.id.tq, or
        // setting its listener throws.
        headerView = view;
        if (view != null) {
            view.findViewById(R.id.so).setVisibility(View.GONE);
            view.findViewById(R.id.z5).setVisibility(View.GONE);
            view.findViewById(R.id.ah5).setVisibility(View.GONE);
            headerSubtitle = (TextView) view.findViewById(R.id.aof);
            settingsView = view.findViewById(R.id.tq);
            settingsView.setOnClickListener(this::onFilterClick);
            ((TextView) settingsView).setText(R.string.channel_filter);
        }
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    @Override
    public void setTabPosition(int top) {
        // Pads the list by top so rows start below the tabs. The loading view's top margin becomes
        // top minus the header's measured height. Example: top 600 and header 450 give a margin of
        // 150. headerView must already be set when loadingView exists.
        if (mRecyclerView != null) {
            if (loadingView != null) {
                ((ViewGroup.MarginLayoutParams) loadingView.getLayoutParams()).topMargin = top - headerView.getMeasuredHeight();
            }
            mRecyclerView.setPadding(0, top, 0, 0);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each GenericMarker on the bus reloads the list through onRetry. The subscription ends
        // with the fragment's lifecycle, and errors are dropped.
        rxEventBus.toObservable(GenericMarker.class).compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onGenericMarker, QuaberiaChannelEpisodeFragment::ignoreErrorSilently);
        appRater.requestInAppReview(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife binds loadingView and the recycler from this view. The scroll listener
        // forwards deltas to placeholderCallback only while tab 0 is current, and it casts the
        // host to ChannelDetailActivity.
        final View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView v, final int dx, final int dy) {
                final int current = ((ChannelDetailActivity) getActivity()).getCurrentTabIndex();
                final PlaceholderCallback callback = placeholderCallback;
                if (callback != null && current == 0) {
                    callback.onScroll(
                            QuaberiaChannelEpisodeFragment.class, dx, dy);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the base teardown, so the recycler stops holding it after
        // the view goes.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each episode from observeEpisodes updates the resume bar and the playing row; a second
        // subscription on the same stream logs it as a click.
        rootStore.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onEpisodeSelectedForPlay, QuaberiaChannelEpisodeFragment::logErrorStackTrace);

        rootStore.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::logItemClick, QuaberiaChannelEpisodeFragment::ignoreErrorMessage);

        // Empty sync info is filtered out before it reaches applySyncedInfo.
        stateObservables.observeSyncedEpisodes()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(QuaberiaChannelEpisodeFragment::hasSyncedInfo)
                .subscribe(this::applySyncedInfo, QuaberiaChannelEpisodeFragment::ignoreError);
        // The loader's pages of the channel's episodes (onRetry's EpisodeListSource) fill the list.
        stateObservables.observeEpisodeList()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onEpisodeUpdated, QuaberiaChannelEpisodeFragment::ignoreError);

        loadingView.setPadding(0, 0, 0, 0);
        // With clip-to-padding off, rows can scroll into the top padding that setTabPosition adds.
        mRecyclerView.setClipToPadding(false);

        // Inflate the adapter header once and hide its loading indicator
        QuaberiaChannelEpisodeAdapter headerAdapter = (QuaberiaChannelEpisodeAdapter) adapter;
        Context context = getContext();
        if (headerAdapter.headerView == null) {
            View header = LayoutInflater.from(context).inflate(R.layout.i8, mRecyclerView, false);
            headerAdapter.headerView = header;
            if (header != null) {
                LinearLayout loadingLayout = (LinearLayout) header.findViewById(R$id.loading_view);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }
        // addHeaderView runs on every view creation and reuses the adapter's header view. The
        // callbacks set next send row taps to play, title taps to addToPlayList, long presses to
        // action mode, delete to DeleteResultListener, and batch actions to EpisodeMenuListener.
        headerAdapter.addHeaderView(headerAdapter.headerView);

        ((QuaberiaChannelEpisodeAdapter) adapter).itemClickListener = this::onEpisodeItemClick;
        ((QuaberiaChannelEpisodeAdapter) adapter).setResumeBarCallBack(new ResumeBarClickCallback(this));
        ((QuaberiaChannelEpisodeAdapter) adapter).episodeTitleClickListener = this::onEditEpisodes;
        ((QuaberiaChannelEpisodeAdapter) adapter).onClickEpisodeListener = (v, episode, position) -> showEpisodeDetail(v, adapter.getData(), position);
        ((QuaberiaChannelEpisodeAdapter) adapter).editListener = new DeleteResultListener(this);
        ((QuaberiaChannelEpisodeAdapter) adapter).onLongClickListener = this::onEpisodeLongClick;
        ((QuaberiaChannelEpisodeAdapter) adapter).actionModeHandler = new EpisodeMenuListener(this);
    }

    /**
     * Copies synced playback state onto each shown episode that has an eid and an entry in info.
     * Episodes with no entry keep their current state.
     */
    public void applySyncedInfo(@NonNull SyncedEpisodeInfo info) {
        List data = ((QuaberiaChannelEpisodeAdapter) adapter).getData();
        info.toString();
        ArrayList unSyncEpisodes = new ArrayList<>();
        // blockingGet runs the whole chain synchronously on the main thread, so every episode is
        // updated before the redraw below.
        Observable.fromIterable(data)
                .filter((io.reactivex.functions.Predicate<Episode>) episode -> !TextUtils.isEmpty(episode.getEid()))
                .doOnNext(episode -> collectUnsyncedEpisode(info, unSyncEpisodes, (Episode) episode))
                .toList()
                .blockingGet();
        adapter.notifyDataSetChanged();
    }

    public void onEpisodeSelectedForPlay(@NonNull Episode episode) {
        // The resume bar shows only while the player is playing.
        this.adapter.shouldShowResume(welviLinPlayer.isPlaying());
        this.adapter.setCurrentPlayingEpisode(episode);
    }

    @Override
    public void bindChannel(@NonNull Channel channel, @NonNull String source) {
        this.channel = channel;
        if (channel != null) {
            channel.isPrivate();
        }
        // Only the studio opens this page, on the user's own channels: private or not, their episodes get the edit menu.
        ((QuaberiaChannelEpisodeAdapter) adapter).isPrivateChannel = true;

        // The sort order resets to 0 unless the channel has a saved setting, which then also
        // supplies lastEid.
        this.sortOrder = 0;
        if (rootStore.getChannelSettings() != null) {
            ChannelSetting setting = rootStore.getChannelSettings().get(this.channel.getCid());
            if (setting != null) {
                this.sortOrder = setting.getSort();
                this.lastEid = setting.getLastEid();
            }
        }
        this.source = source;

        // New eids from the channel's subscribed status replace the adapter's set, and all rows
        // redraw.
        ChannelStatus status = rootStore.getSubscribedStatus().get(this.channel.getCid());
        if (status != null && status.getNewEids() != null) {
            QuaberiaChannelEpisodeAdapter adapter = this.adapter;
            HashSet<String> newEids = status.getNewEids();
            adapter.newEids.clear();
            adapter.newEids.addAll(newEids);
            adapter.notifyDataSetChanged();
        }
        if (rootStore.getChannelSettings() != null) {
            ChannelSetting setting = rootStore.getChannelSettings().get(this.channel.getCid());
            if (setting != null) {
                this.sortOrder = setting.getSort();
                this.lastEid = setting.getLastEid();
            }
        }
        // The reload comes last, after sortOrder and lastEid are set, because the loader and the
        // resume logic read them.
        onRetry();
    }

    @Override
    public void setSortOrder(PlaceholderCallback callback) {
        placeholderCallback = callback;
    }

    /**
     * Called by the filter popup with the new bits. Turning on downloaded-only lists the local
     * downloads; turning it off afterwards reloads through onRetry. It then re-filters the list
     * now in the adapter.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        if ((filterType & 2) != 0) {
            if (channel != null) {
                loadDownloadedEpisodes(channel.getCid());
            }
            needRefresh = true;
        } else if (needRefresh) {
            onRetry();
            needRefresh = false;
        }
        QuaberiaChannelEpisodeAdapter adapter = (QuaberiaChannelEpisodeAdapter) this.adapter;
        long channelAnchor = 0;
        try {
            // A missing status gives a NullPointerException, which is caught here, so the anchor
            // stays 0.
            channelAnchor = rootStore.getSubscribedStatus().get(channel.getCid()).getAnchor();
        } catch (NullPointerException e) {
            // anchor not found
        }
        // Filtering works on the rows shown now. An asynchronous downloads reload started above
        // replaces them when it completes.
        List<Episode> episodes = this.adapter.getData();
        List<Episode> targetList = new ArrayList<>();
        if (episodes == null || episodes.isEmpty()) {
            adapter.setEpisodes(targetList);
        } else {
            boolean anchorFound = false;
            for (int i = 0; i < episodes.size(); i++) {
                Episode e = episodes.get(i);
                // Episodes without status info are dropped from every filtered list. Example with
                // filterType 1: [A finished, B unfinished, C without status] gives [B].
                if (e.getStatusInfo() == null) {
                    e.getTitle();
                    continue;
                }
                if (!anchorFound) {
                    // sortOrder 0 compares for an anchor later than the release time, and 1 for an
                    // earlier one; any other value leaves anchorFound false.
                    if (sortOrder == 0) {
                        anchorFound = channelAnchor > e.getReleaseDate().getTime();
                    } else if (sortOrder == 1) {
                        anchorFound = channelAnchor < e.getReleaseDate().getTime();
                    }
                }
                // Bit 1 wins when both bits are set. Only unfinished episodes are kept, and
                // download state is not checked. With neither bit set, every episode that has
                // status info is kept.
                if ((this.filterType & 1) != 0) {
                    if (!EpisodeUtils.isFinished(e)) {
                        targetList.add(e);
                    }
                } else if ((this.filterType & 2) != 0) {
                    if (rootStore.getDownloadEpisodes().isDownloaded(e.getEid())) {
                        targetList.add(e);
                    }
                } else {
                    targetList.add(e);
                }
            }
            adapter.setEpisodes(targetList);
        }
        // Refreshes the header count, then lets the placeholder reset the header to the new list
        // height.
        updateHeaderCount();
        if (placeholderCallback != null) {
            placeholderCallback.resetHeader();
        }
    }

    /**
     * Both branches fetch all eids of the channel. Edit mode on takes the first eid returned,
     * loads that episode and calls markAllAsPlayed with its release time. Edit mode off reloads
     * the channel's subscribed state when the eid list is non-empty. Both then pass the adapter's
     * list to SyncedEpisodeAction.
     */
    @Override
    public void setEditMode(boolean editModel) {
        if (editModel) {
            DataManager dataManager = this.mDataManager;
            String cid = channel.getCid();
            dataManager.welvilinApi.getAllEidsByCid(cid)
                    .map(QuaberiaChannelEpisodeFragment::extractResult)
                    .map(QuaberiaChannelEpisodeFragment::toEidList)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(QuaberiaChannelEpisodeFragment::hasAnyEid)
                    .subscribe(this::loadLatestEpisode, QuaberiaChannelEpisodeFragment::logErrorMessage);
        } else {
            DataManager dataManager = this.mDataManager;
            String cid = channel.getCid();
            dataManager.welvilinApi.getAllEidsByCid(cid)
                    .map(QuaberiaChannelEpisodeFragment::extractResult)
                    .map(QuaberiaChannelEpisodeFragment::toEidList)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(QuaberiaChannelEpisodeFragment::isNotEmptyList)
                    .subscribe(this::clearSyncedEpisodes, QuaberiaChannelEpisodeFragment::ignoreErrorQuietly);
        }
    }

    public void logItemClick(Episode episode) {
        contentEventLogger.logEpisodeClick(episode.getEid(), "detail");
    }

    public void showEpisodeDetail(View view, List<Episode> episodeList, int position) {
        episodeDetailUtils.showEpisodeDetail(getChildFragmentManager(), view, episodeList, position, channel.getCid(), "drawer_channel");
    }

    public void onFilterClick(View view) {
        // The popup opens with the current filterType and reports the user's choice to
        // setFilterType.
        FilterPopupWindow popupWindow = new FilterPopupWindow(getContext());
        popupWindow.setListener(this::setFilterType);
        popupWindow.show(view, view.getRootView(), filterType);
    }

    public boolean onEpisodeLongClick(View view) {
        // Action mode starts only when no episode is selected and an activity is attached. The
        // mode is stored both here and on the adapter. The long press is always consumed.
        if (adapter.getSelectedEpisodeSize() == 0 && getActivity() != null) {
            ActionMode mode = actionMode = ((ChannelDetailActivity) getActivity()).startSupportActionMode(
                    ((QuaberiaChannelEpisodeAdapter) adapter).actionModeCallback);
            ((QuaberiaChannelEpisodeAdapter) adapter).actionMode = mode;
        }
        return true;
    }

    /**
     * Handles keyword search pages. An empty or null page changes nothing; on the first page it
     * also shows a toast.
     */
    public void onEpisodesLoaded(List<Episode> episodeList) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        if (episodeList != null) {
            episodeList.size();
        }
        if (episodeList != null && episodeList.size() > 0) {
            // Each episode with an eid gets a fresh PlaybackState2 before display; blockingGet
            // applies this to all of them first.
            Observable.fromIterable(episodeList)
                    .filter(QuaberiaChannelEpisodeFragment::hasEid)
                    .doOnNext(QuaberiaChannelEpisodeFragment::resetStatusInfo)
                    .toList()
                    .blockingGet();
            // Wraps the page with the offset it was requested at (episodeCount) and page size 15,
            // so it goes through the same display checks as store pages.
            final EpisodeListResult result = new EpisodeListResult(new EpisodeBundle(episodeList), episodeCount, 15, 0);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
            if (result.loading) {
                loadingView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                if (!result.error
                        || result.page != 0
                        || (result.state != null && ((EpisodeBundle) result.state).getEpisodeList() != null)) {
                    if (adapter != null) {
                        if (getActivity() != null && ((ChannelDetailActivity) getActivity()).getCurrentTabIndex() == 0) {
                            headerView.setVisibility(View.VISIBLE);
                        }
                        loadingView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Each episode gets this channel set before it is shown.
                        if (result.state != null && ((EpisodeBundle) result.state).getEpisodeList() != null) {
                            Observable.fromIterable(((EpisodeBundle) result.state).getEpisodeList())
                                    .blockingForEach(this::setEpisodeChannel);
                            EpisodeBundle bundle = (EpisodeBundle) result.state;
                            List<Episode> shown = bundle.getEpisodeList();
                            // Later pages append. Example: with episodeCount 15 and a page of 15,
                            // the adapter ends with 30 rows and episodeCount becomes 30.
                            if (episodeCount > 0) {
                                shown = new ArrayList<Episode>(((QuaberiaChannelEpisodeAdapter) adapter).getData());
                                shown.addAll(bundle.getEpisodeList());
                            }
                            ((QuaberiaChannelEpisodeAdapter) adapter).setEpisodes(shown);
                            updateSelectedEpisode();
                            episodeCount = ((QuaberiaChannelEpisodeAdapter) adapter).getData().size();
                            updateHeaderCount();
                            // A page under 15 ends paging; a full page lets load-more ask again.
                            if (bundle.getEpisodeList() == null || bundle.getEpisodeList().size() < 15) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ((QuaberiaChannelEpisodeAdapter) adapter).setEpisodes(new ArrayList<>());
                    adapter.setEmptyView(footerView);
                }
            }

            // Every non-empty page is also passed to SyncedEpisodeAction's EpisodesOperator
            // through the store.
            stateObservables.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, episodeList))
                    .subscribe();
        } else if (episodeCount == 0 && !TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToastResource(R.string.aae);
        }
    }

    /**
     * Handles store loader results. Unlike search pages, they replace the whole list.
     */
    public final void onEpisodeUpdated(@NonNull EpisodeListResult result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        if (result.loading) {
            loadingView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // A first-page error with no episode list shows the empty footer and stops.
            if (result.error && result.page == 0
                    && (result.state == null || ((EpisodeBundle) result.state).getEpisodeList() == null)) {
                loadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ((QuaberiaChannelEpisodeAdapter) adapter).setEpisodes(new ArrayList<>());
                adapter.setEmptyView(footerView);
                return;
            }
            if (adapter != null) {
                if (getActivity() != null && ((ChannelDetailActivity) getActivity()).getCurrentTabIndex() == 0) {
                    headerView.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (result.state != null && ((EpisodeBundle) result.state).getEpisodeList() != null) {
                    Observable.fromIterable(((EpisodeBundle) result.state).getEpisodeList())
                            .blockingForEach(this::setEpisodeChannel);
                    EpisodeBundle bundle = (EpisodeBundle) result.state;
                    ((QuaberiaChannelEpisodeAdapter) adapter).setEpisodes(bundle.getEpisodeList());
                    updateSelectedEpisode();
                    episodeCount = ((QuaberiaChannelEpisodeAdapter) adapter).getData().size();
                    updateHeaderCount();
                    // Example: a page of 15 keeps load-more on; 14 episodes or none ends it.
                    if (bundle.getEpisodeList() != null && bundle.getEpisodeList().size() >= 15) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                }
            }
        }
    }

    public void onGenericMarker(GenericMarker marker) throws Exception {
        onRetry();
    }

    /**
     * Queues the whole shown list from the tapped position and plays it. Play order is 1 when the
     * channel's saved playOrder is 1, otherwise 0. The play and a cover-click event are logged.
     * 600 ms later the rating prompt shows if the player is playing by then.
     */
    public void onEpisodeItemClick(View view, List<Episode> data, int position) {
        if (episodePlayer != null && data != null && !data.isEmpty()) {
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(data, position);
            builder.keepPosition = true;
            builder.autoPlay = true;
            boolean playFromFirst = false;
            if (channel != null && !TextUtils.isEmpty(channel.getCid())) {
                HashMap<String, ChannelSetting> settings = rootStore.getChannelSettings();
                if (settings != null) {
                    ChannelSetting setting = settings.get(channel.getCid());
                    if (setting != null) {
                        playFromFirst = setting.getPlayOrder() == 1;
                    }
                }
            }
            builder.playOrder = playFromFirst ? 1 : 0;
            episodePlayer.play(getActivity(), builder.build(), "", "pl_pch");
            contentEventLogger.logEpisodePlay(this.source, data.get(position).getEid());
            pageTracker.analytics.logEvent("user_action", "ep_cover_clk", "");
            Observable.timer(600L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showRatingIfPlaying, QuaberiaChannelEpisodeFragment::ignoreError);
        }

    }

    /**
     * Builds the same queue as a tap, from the tapped position, but passes it to addToPlayList
     * instead of play.
     */
    public void onEditEpisodes(View view, List<Episode> data, int position) {
        if (episodePlayer != null) {
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(data, position);
            builder.keepPosition = true;
            builder.autoPlay = true;
            episodePlayer.addToPlayList(getActivity(), builder.build(), "", "pl_pch");
        }
    }

    /**
     * isDel true sets status 3 on every episode not already at 3; false sets every episode at 3
     * back to 0. Each changed episode gets play time 0 and is passed to syncStore.removeEpisode.
     * Episodes already in the target state are left alone. A toast and a full redraw follow either
     * way.
     */
    public static void markEpisodesPlayed(QuaberiaChannelEpisodeFragment fragment, List<Episode> episodes, boolean isDel) {
        if (isDel) {
            for (Episode episode : episodes) {
                if (episode.getEpisodeStatus() != 3) {
                    episode.setEpisodeStatus(3);
                    episode.setPlayTime(0L);
                    fragment.syncStore.removeEpisode(episode);
                }
            }
            ToastUtils.showToastResource(R.string.wu);
        } else {
            for (Episode episode : episodes) {
                if (episode.getEpisodeStatus() == 3) {
                    episode.setEpisodeStatus(0);
                    episode.setPlayTime(0L);
                    fragment.syncStore.removeEpisode(episode);
                }
            }
            ToastUtils.showToastResource(R.string.wv);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The timer's value is ignored; only the player's state at that moment matters.
     */
    public void showRatingIfPlaying(Long aLong) throws Exception {
        if (welviLinPlayer.isPlaying()) {
            appRater.showRatingPrompt(getActivity());
        }
    }

    /**
     * Receives only non-empty lists because hasAnyEid filters them, and loads the episode for the
     * first eid.
     */
    public void loadLatestEpisode(List list) throws Exception {
        list.get(0);
        mDataManager.loadEpisode((String) list.get(0))
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateChannelAnchor, QuaberiaChannelEpisodeFragment::logErrorDetail);
    }

    public void updateChannelAnchor(Episode episode) throws Exception {
        // Passes the episode's release time in milliseconds to markAllAsPlayed for this channel.
        storeHelper.subscribedStore().markAllAsPlayed(channel.getCid(), episode.getReleaseDate().getTime());
        stateObservables.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, ((QuaberiaChannelEpisodeAdapter) adapter).getData()))
                .subscribe();
    }

    public void clearSyncedEpisodes(final List episodes) throws Exception {
        // Reloads the channel's subscribed state; the eid list itself is not read.
        storeHelper.subscribedStore().load(channel.getCid());
        stateObservables.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, ((QuaberiaChannelEpisodeAdapter) adapter).getData()))
                .subscribe();
    }

    public void setEpisodeChannel(Episode episode) throws Exception {
        episode.setChannel(channel);
    }

    public final void updateHeaderCount() {
        // The adapter's size is both the plural quantity and the format argument. Example: 15 rows
        // picks the plural form for 15 and shows 15.
        if (headerSubtitle != null && getResources() != null && adapter != null) {
            headerSubtitle.setText(getResources().getQuantityString(
                    R.plurals.h, ((QuaberiaChannelEpisodeAdapter) adapter).getData().size(),
                                  ((QuaberiaChannelEpisodeAdapter) adapter).getData().size()));
        }
    }

    public final void updateSelectedEpisode() {
        Episode currentEpisode = rootStore.getEpisode();
        // && binds tighter than ||, so the test reads: no lastEid, or the player is playing an
        // episode of this channel. rootStore.getEpisode is dereferenced only in the second case.
        if (TextUtils.isEmpty(lastEid) || welviLinPlayer.isPlaying()
                && channel.getCid().equals(currentEpisode.getCid())) {
            QuaberiaChannelEpisodeAdapter adapter = this.adapter;
            adapter.shouldShowResume(false);
            adapter.notifyItemChanged(0);
        }
        // Resume from the last played episode if it is among the first 30 and not finished
        QuaberiaChannelEpisodeAdapter adapter = this.adapter;
        String eid = lastEid;
        adapter.setResumeEpisode(null);
        int index = 0;
        // Example: a lastEid at index 30 or later is never found, so no resume episode is set and
        // row 0 redraws without one.
        for (Episode episode : (List<Episode>) adapter.getData()) {
            if (index >= 30) {
                break;
            }
            if (Intrinsics.areEqual((Object) eid, (Object) episode.getEid()) && episode.getEpisodeStatus() != 3) {
                adapter.setResumeEpisode(episode);
                break;
            }
            index++;
        }
        adapter.notifyItemChanged(0);
    }

    /**
     * Queries the download store with state list [1] for this channel: newest download first when
     * sortOrder is 0, oldest first otherwise. Each entity gets its playback status from syncStore
     * in order, and the full list goes to onDownloadedEpisodesLoaded on the main thread. A null
     * list does nothing.
     */
    public final void loadDownloadedEpisodes(final String channelId) {
        final List<EpisodeEntity> list = rootStore.getDownloadEpisodes().getDataByCid(
                Arrays.asList(1), channelId,
                sortOrder == 0 ? DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC
                        : DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS);
        if (list != null) {
            Observable.fromIterable(list)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .concatMap(this::toEpisodeSingle)
                    .toList()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onDownloadedEpisodesLoaded, Functions.ON_ERROR_MISSING);
        }
    }

    /**
     * concatMap keeps the entities' order; each status emitted for an entity becomes one
     * DownloadEpisode.
     */
    public ObservableSource<DownloadEpisode> toEpisodeSingle(EpisodeEntity entity) throws Exception {
        return syncStore.getStatusInfo(entity.getEid()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(statusInfo -> toDownloadEpisode(entity, (PlaybackState2) statusInfo));
    }

    public void onDownloadedEpisodesLoaded(List list) throws Exception {
        // An empty result only sets the footer as the empty view.
        if (list.size() <= 0) {
            adapter.setEmptyView(footerView);
        } else {
            ((QuaberiaChannelEpisodeAdapter) adapter).setEpisodes(list);
            updateSelectedEpisode();
        }
    }

    public static DownloadEpisode toDownloadEpisode(EpisodeEntity entity, PlaybackState2 statusInfo) throws Exception {
        DownloadEpisode episode = new DownloadEpisode(entity);
        episode.setStatusInfo(statusInfo);
        episode.getEid();
        return episode;
    }

    /**
     * Episodes missing from info are added to unSyncEpisodes; the others take the synced
     * PlaybackState2.
     */
    public static void collectUnsyncedEpisode(SyncedEpisodeInfo info, ArrayList unSyncEpisodes, Episode episode) throws Exception {
        PlaybackState2 playbackState = info.get(episode.getEid());
        if (playbackState == null) {
            unSyncEpisodes.add(episode);
        } else {
            episode.setStatusInfo(playbackState);
        }
    }

    public static void logErrorMessage(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    public static boolean hasSyncedInfo(SyncedEpisodeInfo info) throws Exception {
        return !info.isEmpty();
    }

    public static void ignoreErrorSilently(Throwable throwable) throws Exception {
    }

    public static void ignoreErrorQuietly(Throwable throwable) throws Exception {
    }

    public static void ignoreErrorMessage(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static boolean hasEid(Episode episode) throws Exception {
        return !TextUtils.isEmpty(episode.getEid());
    }

    public static boolean hasAnyEid(List list) throws Exception {
        return !list.isEmpty();
    }

    public static void resetStatusInfo(Episode episode) throws Exception {
        episode.setStatusInfo(new PlaybackState2());
    }

    public static void logErrorText(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * Hides the dialog. On the first page it shows the empty footer; later pages keep the rows
     * already shown.
     */
    private void onSearchError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        if (episodeCount == 0 && adapter != null) {
            adapter.setEmptyView(footerView);
        }
        logErrorText(throwable);
    }

    public static boolean isNotEmptyList(List list) throws Exception {
        return !list.isEmpty();
    }

    public static void logErrorStackTrace(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        throwable.getMessage();
    }

    public static void logErrorDetail(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /** The episode logger the injector fills (BaseFragment's eventLogger gets the same one). */
    public ContentEventLogger contentEventLogger;

    /** The eids request's payload (null when the server sent none). */
    public static EpisodeBundle extractResult(Result<EpisodeBundle> result) throws Exception {
        return result.data;
    }

    /** The eids of the bundle's episodes, in order; empty when it holds none. */
    public static List<String> toEidList(EpisodeBundle bundle) throws Exception {
        List<String> eids = new ArrayList<>();
        if (bundle != null && bundle.getEpisodeList() != null) {
            for (Episode episode : bundle.getEpisodeList()) {
                eids.add(episode.getEid());
            }
        }
        return eids;
    }
}
