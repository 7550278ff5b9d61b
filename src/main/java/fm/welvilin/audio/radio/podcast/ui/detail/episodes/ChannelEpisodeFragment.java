/*
 * Loads a channel's episodes through a shared state stream: loadEpisodes pushes an
 * EpisodeListSource into stateObservables, and onEpisodeListResult, subscribed in onViewCreated,
 * receives the bundle, filters it by display mode and replaces or extends the adapter's rows.
 * Search skips that stream, calls the API directly and replaces the list with one page.
 * bindChannel reads the channel's sort and filter from the root store's settings and loads only
 * once the adapter and list exist; if it ran earlier, onViewCreated binds again. Download,
 * settings and track-event streams feed callback objects that hold this fragment and act on its
 * fields.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.cache.ContentCache;
import app.channel.detail.PlaceholderCallback;
import app.channel.episode.callbacks.AdapterItemConsumer;
import app.channel.episode.callbacks.ChannelEpisodeClickHandler;
import app.channel.episode.callbacks.ChannelEpisodeClickListener;
import app.channel.episode.callbacks.ChannelEpisodeItemListener;
import app.channel.episode.callbacks.ChannelEpisodeLongClickListener;
import app.channel.episode.callbacks.ChannelEpisodeReloader;
import app.channel.episode.callbacks.ChannelEpisodeSelectionListener;
import app.channel.episode.callbacks.ChannelSettingsSubscriber;
import app.channel.episode.callbacks.CommentClickListener;
import app.channel.episode.callbacks.DownloadEpisodesConsumer;
import app.channel.episode.callbacks.EpisodeClickForwarder;
import app.channel.episode.callbacks.EpisodeClickHandler;
import app.channel.episode.callbacks.EpisodeEventLogger;
import app.channel.episode.callbacks.FilterPopupWindow;
import app.channel.episode.callbacks.SearchEditorListener;
import app.channel.episodes.EpisodeListLoader;
import app.channel.episodes.EpisodeListResult;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.store.EpisodePlayer;
import app.deeplink.RouteLauncher;
import app.playback.event.TrackEvent;
import app.rater.AppRater;
import app.radio.episode.load.ChannelEpisodePage;
import app.store.reducers.ReducerFactory;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.detail.BaseChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Triple;

/**
 * The episodes page of a channel: the channel's episodes a page of 15 at a time, newest or oldest
 * first by the channel's sort setting, filtered (unplayed, downloaded) and searched within the
 * channel. A tap plays from the tapped episode on, a title tap opens the episode's details, a long
 * press starts the selection; paid episodes stay locked until bought.
 */
public class ChannelEpisodeFragment extends BaseChannelEpisodeFragment<ChannelEpisodeAdapter> {
    /**
     * Used for both the paged requests and the search; a result shorter than this ends load-more.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * These fields, like the adapter, are set in injectFragment and are null before it runs.
     */
    @Inject
    public RootStore mRootStore;
    @Inject
    public StateObservables stateObservables;
    @Inject
    public StoreHelper storeHelper;
    @Inject
    public DataManager dataManager;
    @Inject
    public SyncStore syncStore;
    @Inject
    public ContentCache contentCache;
    @Inject
    public EpisodeDownloadController downloadController;
    @Inject
    public EpisodePlayer playerHelper;
    @Inject
    public fm.welvilin.player.WelviLinPlayer welviLinPlayer;
    @Inject
    public AppRater appRater;
    @Inject
    public AnalyticsLogger analytics;
    @Inject
    public EpisodeDetailUtils episodeDetailUtils;
    @Inject
    public ReducerFactory reducerFactory;
    @Inject
    public RxEventBus eventBus;

    /**
     * Null until bindChannel; loadEpisodes, search, sorting and the settings page all do nothing
     * while it is null.
     */
    public Channel channel;
    /**
     * Kept so onViewCreated can repeat a bindChannel that came before the view existed.
     */
    public String sourceId = "";
    public PlaceholderCallback placeholderCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The episode tapped last and when, for the subscribe prompt on leaving the channel. */
    public String lastPlayedEid;
    public long lastPlayedTime = -1;
    /** Eids whose local status is being reloaded. */
    public final ArrayList<String> mReloadingEids = new ArrayList<>();
    /** Set once the first page of the channel has arrived. */
    public boolean loaded;
    public boolean pendingRefresh;
    /** Where the channel's next page starts (the request's skip): the episodes loaded so far, shown or filtered out. */
    private int nextPage;
    /** 0 all, 1 unplayed only, 2 downloaded only. */
    public int mDisplayMode;
    /**
     * Read from the channel setting's sort, 0 when there is none; toggleSortOrder switches it
     * between 0 and 1.
     */
    public int sortOrder;
    /**
     * While non-empty, loadEpisodes runs searchEpisodes instead of paging.
     */
    public String searchKeyword;
    /**
     * The search in flight; searchEpisodes disposes it first so a slower, older result cannot
     * replace a newer one.
     */
    public Disposable pendingRequest;
    public View emptyView;
    /** The page sets of the list: tab (1 seasons, 2 release order) to its pages. */
    public SparseArray<List<ChannelEpisodePage>> pages = new SparseArray<>();
    /**
     * Passed to the adapter with every list built in onEpisodeListResult.
     */
    public int paginationType = 2;
    public int tabIndex = -1;
    public ChannelEpisodePage currentPage;
    public ChannelEpisodePage selectedPage;

    /**
     * The adapter is created and injected here, so it exists before onViewCreated sets its
     * listeners.
     */
    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
        adapter = new ChannelEpisodeAdapter();
        component.inject(adapter);
    }

    /**
     * Load-more is always offered; each page's result then ends or completes it on the adapter.
     */
    @Override
    public boolean hasLoadMore() {
        return true;
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    /**
     * Load-more continues from nextPage, while a retry starts again from the first page.
     */
    @Override
    public void loadData() {
        loadEpisodes(false);
    }

    @Override
    public void onRetry() {
        loadEpisodes(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appRater.requestInAppReview(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base fragment's footer doubles as the empty view for every empty result.
        emptyView = footerView;
        // Each listener gets this fragment and acts on its public fields and methods.
        adapter.itemClickListener = new EpisodeClickHandler(this);
        adapter.episodeTitleClickListener = new EpisodeClickForwarder(this);
        adapter.onClickEpisodeListener = new ChannelEpisodeClickHandler(this);
        adapter.onLongClickListener = new ChannelEpisodeLongClickListener(this);
        adapter.episodeImpListener = new EpisodeEventLogger(this);
        adapter.actionModeHandler = new ChannelEpisodeSelectionListener(this);
        adapter.headerClickListener = new ChannelEpisodeItemListener(this);
        mRecyclerView.addOnScrollListener(new ChannelEpisodeScrollListener(this));

        // Every stream is bound to the fragment's lifecycle and delivered on the main thread; an
        // error is only logged, and in RxJava it ends that subscription.
        stateObservables.observeEpisodeList().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(this::onEpisodeListResult, ChannelEpisodeFragment::onLoadError);
        mRootStore.observeDownloadEpisodes().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new DownloadEpisodesConsumer(this), ChannelEpisodeFragment::onLoadError);
        mRootStore.observeDownloadState().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new AdapterItemConsumer(this), ChannelEpisodeFragment::onLoadError);
        mRootStore.observeChannelSettings().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ChannelSettingsSubscriber(this), ChannelEpisodeFragment::onLoadError);
        eventBus.toObservable(TrackEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ChannelEpisodeReloader(this), ChannelEpisodeFragment::onLoadError);
        // bindChannel skips loading while the view is missing, so it is repeated here with the
        // kept source.
        if (channel != null) {
            bindChannel(channel, sourceId);
        }
    }

    @Override
    public void bindChannel(@NonNull Channel channel, @NonNull String source) {
        this.channel = channel;
        this.sourceId = source;
        // The settings map may be null; a missing entry gives sort 0 and filter 0 (all episodes).
        HashMap<String, ChannelSetting> settings = mRootStore.getChannelSettings();
        ChannelSetting setting = settings != null ? settings.get(channel.getCid()) : null;
        sortOrder = setting != null ? setting.getSort() : 0;
        mDisplayMode = setting != null ? setting.getFilter() : 0;
        showSortOrder();
        // Before the view exists only the channel, source and order are kept; the load happens on
        // rebinding in onViewCreated.
        if (adapter != null && mRecyclerView != null) {
            adapter.channel = channel;
            adapter.updateHeader();
            loadEpisodes(true);
        }
    }

    /**
     * refresh starts again from the first page; otherwise the next page is loaded. A search keyword
     * searches the channel instead.
     */
    public void loadEpisodes(boolean refresh) {
        // Without a channel id there is nothing to request.
        if (channel == null || TextUtils.isEmpty(channel.getCid())) {
            return;
        }
        // A keyword overrides paging: even a load-more call reruns the search.
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchEpisodes();
            return;
        }
        // In downloaded-only mode with rows on show, those rows are filtered at once, before the
        // refreshed page arrives.
        if (mDisplayMode == 2 && refresh && !adapter.getData().isEmpty()) {
            showDownloadedEpisodes();
        }
        // Example: after a first page of 15 episodes nextPage is 15, so load-more asks from 15; a
        // refresh always asks from 0.
        int page = refresh ? 0 : nextPage;
        // The subscribe() result is not read here; the loaded bundle comes back through
        // observeEpisodeList into onEpisodeListResult.
        stateObservables.transform(new EpisodeListLoader.EpisodeListSource(dataManager, syncStore, contentCache,
                channel.getCid(), page, PAGE_SIZE, false, sortOrder, 0, refresh, refresh)).subscribe();
    }

    /**
     * Loads the page that holds the episode at startIndex of the list, when it is not loaded yet.
     */
    public void loadEpisodes(int startIndex, ChannelEpisodePage page) {
        // Example: with 30 rows, startIndex 29 or more loads the next page, while startIndex 10
        // does nothing.
        if (startIndex >= adapter.getData().size() - 1) {
            loadEpisodes(false);
        }
    }

    public void refreshEpisodes() {
        refreshEpisodes(true);
    }

    /**
     * The scroll to the top happens before the load, so the refreshed first page is seen from its
     * start.
     */
    public void refreshEpisodes(boolean scrollTop) {
        if (scrollTop && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        loadEpisodes(true);
    }

    /**
     * Receives every episode-list state, so results for another channel are filtered out below.
     */
    public void onEpisodeListResult(EpisodeListResult result) {
        EpisodeBundle bundle = result.state;
        // A missing bundle or a bundle for another cid is ignored; only an error before the first
        // page arrived clears the list and shows the empty view.
        if (bundle == null || channel == null || !TextUtils.equals(channel.getCid(), bundle.getCid())) {
            if (result.error && !loaded) {
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(emptyView);
            }
            return;
        }
        List<Episode> episodes = bundle.getEpisodeList() != null ? bundle.getEpisodeList() : new ArrayList<>();
        // Each episode gets this fragment's channel object.
        for (Episode episode : episodes) {
            episode.setChannel(channel);
        }
        // Page 0 replaces the rows; any other page is appended to the rows already shown.
        List<Episode> shown = result.page == 0 ? new ArrayList<>() : new ArrayList<>(adapter.getData());
        shown.addAll(filter(episodes));
        adapter.setNewDiffData(shown, channel, paginationType);
        // Counts the episodes before filtering, so a filter never moves the next request's start:
        // page 0 with 15 episodes of which 4 are unplayed still gives nextPage 15.
        nextPage = result.page + episodes.size();
        loaded = true;
        updateEpisodeCount();
        // Fewer than 15 means the channel has no more, e.g. 7 returned ends load-more; exactly 15
        // leaves it open.
        if (episodes.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view shows whenever nothing passes the filter, even when the server returned
        // episodes.
        if (shown.isEmpty()) {
            adapter.setEmptyView(emptyView);
        }
    }

    /** The episodes the display mode shows: all, the unplayed or the downloaded ones. */
    public List<Episode> filter(List<Episode> episodes) {
        // Mode 1 drops episodes with status 3, the status handleBatchAction sets for played; mode
        // 2 drops those the root store's download list does not mark downloaded; mode 0 keeps all,
        // in order.
        List<Episode> list = new ArrayList<>();
        for (Episode episode : episodes) {
            if (mDisplayMode == 1 && episode.getEpisodeStatus() == 3) {
                continue;
            }
            if (mDisplayMode == 2 && !mRootStore.getDownloadEpisodes().isDownloaded(episode.getEid())) {
                continue;
            }
            list.add(episode);
        }
        return list;
    }

    /**
     * Works on a copy of the shown rows, then ends load-more on the adapter.
     */
    public void showDownloadedEpisodes() {
        adapter.setNewData(filter(new ArrayList<>(adapter.getData())));
        adapter.loadMoreEnd(true);
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void updateEpisodeCount() {
        // The header is only updated once it exists and a channel is bound.
        if (adapter.headerView != null && channel != null) {
            adapter.updateHeader();
        }
    }

    /**
     * Searches the channel's episodes for searchKeyword, a page of 15.
     */
    public void searchEpisodes() {
        // Nothing to search without a channel or a keyword.
        if (channel == null || TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        // Asks for up to 15 matches from offset 0, by relevance, passing the player state's string
        // first; only this first page is ever fetched.
        pendingRequest = dataManager.welvilinApi.getChannelSearchEpisodes(mRootStore.getPlayerStateValue().toString(), channel.getCid(),
                searchKeyword, String.valueOf(PAGE_SIZE), "0", "relevance")
                .map(result -> result.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchResult, ChannelEpisodeFragment::onLoadError);
    }

    public void onSearchResult(Object list) {
        // Anything other than a List counts as no results; the cast to a list of episodes is
        // unchecked.
        List<Episode> episodes = list instanceof List ? (List<Episode>) list : new ArrayList<>();
        for (Episode episode : episodes) {
            episode.setChannel(channel);
        }
        // Search results replace the whole list and load-more ends, since no further page is asked
        // for.
        adapter.setNewData(episodes);
        adapter.loadMoreEnd(true);
        if (episodes.isEmpty()) {
            // An empty search shows a toast as well as the empty view.
            ToastUtils.showToastResource(R.string.aae);
            adapter.setEmptyView(emptyView);
        }
    }

    /** A title tap: the episode's details. */
    public void onEpisodeClick(View view, List<Episode> list, int position) {
        // A tap while detached from the activity is ignored; without a channel the cid passed is
        // null.
        if (getActivity() != null) {
            episodeDetailUtils.showEpisodeDetail(getChildFragmentManager(), view, list, position,
                    channel != null ? channel.getCid() : null, "drawer_channel");
        }
    }

    /** Opens the details of the episodes given (a deep link to one episode of the channel). */
    public void openEpisodes(ViewPager pager, List<Episode> list, int position) {
        onEpisodeClick(pager, list, position);
    }

    public void openChannelSettings() {
        if (channel != null) {
            RouteLauncher.openChannelSettings(channel.getCid(), false);
        }
    }

    /**
     * Not allowed while the episode is locked (a paid channel not bought): the payment page opens
     * instead.
     */
    public boolean isEpisodeAllowed(Episode episode) {
        // The lock check uses the channel and the root store's download state; false tells the
        // caller not to go on with the episode.
        if (episode.isEpisodeLock(channel, mRootStore.getDownloadState())) {
            if (channel != null) {
                RouteLauncher.openChannelPaymentDefault(channel);
            }
            return false;
        }
        return true;
    }

    public EpisodeDownloadController getDownloadController() {
        return downloadController;
    }

    public ReducerFactory getReducerFactory() {
        return reducerFactory;
    }

    public void notifyPageChanged(int index, ChannelEpisodePage page) {
        // A null page falls back to currentPage; the whole list is then redrawn.
        selectedPage = page != null ? page : currentPage;
        adapter.notifyDataSetChanged();
    }

    public void refreshPage() {
        // The header is reset only once a callback is set and a page is selected.
        if (placeholderCallback != null && selectedPage != null) {
            placeholderCallback.resetHeader();
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Leaving edit mode clears the selection; entering it changes nothing here.
        if (!editMode) {
            adapter.clearSelection();
        }
    }

    @Override
    public void setHeaderOffset(int offset) {
        // Works only with a LinearLayoutManager: the first row is placed offset pixels from the
        // top.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, offset);
        }
    }

    /** The channel's episode header: settings, filter and search. */
    @Override
    public void setHeaderView(View view) {
        headerView = view;
        if (view == null) {
            return;
        }
        // Each header control is optional; a control missing from the header gets no listener.
        View settings = view.findViewById(R.id.tq);
        if (settings != null) {
            settings.setOnClickListener(new ChannelEpisodeClickListener(this));
        }
        View filter = view.findViewById(R.id.so);
        if (filter != null) {
            filter.setOnClickListener(new CommentClickListener(this, view));
        }
        View sort = view.findViewById(R.id.z5);
        if (sort != null) {
            sort.setOnClickListener(v -> toggleSortOrder());
        }
        // The header may arrive after bindChannel computed sortOrder, so its label is set again
        // here.
        showSortOrder();
        EditText search = view.findViewById(R.id.search_edit);
        if (search != null) {
            // The keyboard shows a search action, which SearchEditorListener handles.
            search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            search.setOnEditorActionListener(new SearchEditorListener(this, search));
        }
    }

    @Override
    public void setSortOrder(PlaceholderCallback placeholderCallback) {
        // Keeps the callback that refreshPage uses to reset the header.
        this.placeholderCallback = placeholderCallback;
    }

    @Override
    public void setTabPosition(int position) {
        if (mRecyclerView != null) {
            // The position is used as the list's top padding, in pixels.
            mRecyclerView.setPadding(0, position, 0, 0);
        }
    }

    /** The header's sort: newest or oldest first, kept in the show's settings; the list loads again in that order. */
    public void toggleSortOrder() {
        if (channel == null) {
            return;
        }
        // 1 becomes 0 and any other value becomes 1.
        sortOrder = sortOrder == 1 ? 0 : 1;
        // Stored under the channel's cid before reloading; refreshEpisodes scrolls to the top and
        // loads from page 0.
        storeHelper.channelSettingsStore().putOptionalInt(channel.getCid(), sortOrder);
        showSortOrder();
        refreshEpisodes();
    }

    /** The sort's word in the header says the order shown. */
    public void showSortOrder() {
        View sort = headerView != null ? headerView.findViewById(R.id.z5) : null;
        // Only a TextView gets the label; any other view is left as it is.
        if (sort instanceof TextView) {
            ((TextView) sort).setText(sortOrder == 1 ? R.string.a0g : R.string.zw);
        }
    }

    /** The filter popup over the header: all, unplayed or downloaded; the choice is kept in the show's settings. */
    public static void showFilterPopup(ChannelEpisodeFragment fragment, View header, View anchor) {
        FilterPopupWindow popupWindow = new FilterPopupWindow(fragment.getContext());
        // The chosen mode replaces the current one, is stored under the channel's cid, and the
        // list reloads from page 0.
        popupWindow.setListener(mode -> {
            fragment.mDisplayMode = mode;
            if (fragment.channel != null) {
                fragment.storeHelper.channelSettingsStore().putSkipCount(fragment.channel.getCid(), mode);
            }
            fragment.loadEpisodes(true);
        });
        // Shown at the anchor over the header's root view, starting from the current mode.
        popupWindow.show(anchor, header.getRootView(), fragment.mDisplayMode);
    }

    /**
     * Marks the episodes played (isPlayed) or unplayed, as the selection's menu asks.
     */
    public static void handleBatchAction(ChannelEpisodeFragment fragment, List<Episode> episodes, boolean isPlayed) {
        // Played sets status 3 and unplayed status 0; both reset the play time to 0 and remove the
        // episode from the sync store.
        for (Episode episode : episodes) {
            episode.setEpisodeStatus(isPlayed ? 3 : 0);
            episode.setPlayTime(0L);
            fragment.syncStore.removeEpisode(episode);
        }
        ToastUtils.showToastResource(isPlayed ? R.string.wu : R.string.wv);
        // One redraw after the whole batch, not one per episode.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Downloads need the storage permission below Android 10: asked for when missing.
     */
    public static boolean checkDownloadPermission(ChannelEpisodeFragment fragment, Episode episode) {
        // Allowed on SDK 29 and up, with no context, or once granted; otherwise the permission is
        // asked with request code 1 and false tells the caller to wait.
        if (android.os.Build.VERSION.SDK_INT >= 29 || fragment.getContext() == null
                || ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * The triple is not read; only the loaded flag and a redraw follow.
     */
    public static void onDataLoaded(ChannelEpisodeFragment fragment, Triple triple) {
        fragment.loaded = true;
        fragment.adapter.notifyDataSetChanged();
    }

    public static void onEpisodeUpdated(ChannelEpisodeFragment fragment, Episode episode) {
        fragment.adapter.updateEpisode(episode);
    }

    public static void onChannelUpdated(ChannelEpisodeFragment fragment) {
        // Reloads from page 0 without scrolling to the top.
        fragment.refreshEpisodes(false);
    }

    public static void onLoadError(Throwable throwable) {
        // Errors from every stream and the search end here and are only logged.
        timber.log.Timber.e(throwable);
    }
}
