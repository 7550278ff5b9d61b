/*
 * Shows the user's favorited episodes as a list that is kept in sync with several app-wide store
 * streams. The fragment subscribes to those streams in onCreate, and each stream's consumer calls
 * back into one of the public methods here. Favorite ids arrive first and are stored in
 * favoritedIds; onFavoritesLoaded then asks the store to drop episodes that are no longer
 * favorites and to load the missing ones. Once the loaded episodes come back, showLoadedEpisodes
 * fills the adapter using favoritedIds. onViewCreated wires the adapter's click listeners and
 * registers a download progress listener, which onDestroy unregisters.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.playback.event.TrackEvent;
import app.data.helpers.EpisodeUtils;
import app.core.ui.AppPreferences;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.radio.episode.load.EpisodesReducer;
import purchase.PurchaseListState;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.personal.favorite.ErrorLogConsumer;
import app.personal.favorite.FavoriteAdapterListener;
import app.personal.favorite.FavoriteDataConsumer;
import app.personal.favorite.FavoriteDownloadsConsumer;
import app.personal.favorite.FavoriteEpisodeConsumer;
import app.personal.favorite.FavoriteEpisodeHandler;
import app.personal.favorite.FavoriteEpisodePredicate;
import app.personal.favorite.FavoriteErrorConsumer;
import app.personal.favorite.FavoriteItemClickListener;
import app.personal.favorite.FavoriteLoadErrorConsumer;
import app.personal.favorite.FavoriteLoadedEpisodesConsumer;
import app.personal.favorite.FavoriteLongConsumer;
import app.personal.favorite.FavoriteProgressListener;
import app.personal.favorite.FavoriteRemoveErrorConsumer;
import app.personal.favorite.FavoriteResultConsumer;
import app.personal.favorite.FavoriteStackTraceConsumer;
import app.personal.favorite.FavoriteSyncErrorConsumer;
import app.personal.favorite.FavoriteUpdateErrorConsumer;
import app.personal.favorite.FavoritedRecordsConsumer;
import app.rater.AppRater;

import download.db.ProgressCallback;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;


public class PodcastFavFragment extends EpisodeBaseFragment<EpisodeAdapter> {

    /**
     * Episode ids of the current favorites, replaced wholesale by onFavoritesLoaded.
     * onDownloadStatusChanged reads them to filter changed ids, and showLoadedEpisodes reads them
     * to build the list.
     */
    public List<String> favoritedIds = new ArrayList<>();

    /**
     * Optional binding, so this stays null when the layout has no such view. Every use is
     * null-checked.
     */
    @BindView(R.id.alc)
    @Nullable
    public SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    public EpisodeHelper episodeHelper;
    @Inject
    public RootStore dataStore;
    @Inject
    public StateObservables storeClient;
    @Inject
    public EpisodeDownloadController eventRegistry;
    @Inject
    public EpisodePlayer navigator;
    @Inject
    public AppRater sessionManager;
    @Inject
    public EpisodeDetailUtils detailUtils;
    @Inject
    public RxEventBus eventBus;

    /**
     * Registered with eventRegistry in onViewCreated and removed in onDestroy. It forwards
     * download progress to onProgressUpdate-style updates on the adapter.
     */
    public ProgressCallback listener;

    public static void logSubscribeError(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logLoadError(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logSyncError(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logRemoveError(Throwable th) throws Exception {
        th.getMessage();
    }

    public static void logDownloadError(Throwable th) throws Exception {
        th.getMessage();
    }

    /**
     * Accepts a track event only when its track reports changed entities. Events that change
     * nothing are therefore not passed on to the reload logic.
     */
    public static boolean matchesEvent(TrackEvent event) throws Exception {
        return event.track.hasChangedEntities();
    }

    public static void handleEpisode(Episode episode) {
    }

    /**
     * Fills each dependency by hand from the app component, checking every one for null.
     * getPrefs() and getContext() are only checked and their results are not stored. The
     * EpisodeAdapter is created here and given its preferences helper, so adapter exists before
     * onViewCreated attaches listeners to it.
     */
    @Override
    public void injectFragment(FragmentComponent component) {
        AppComponentImpl.AdapterSubcomponentImpl fragmentComponent = (AppComponentImpl.AdapterSubcomponentImpl) component;
        AnalyticsLogger analyticsLogger = fragmentComponent.appComponent.getAnalyticsLogger();
        dagger.internal.Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        pageTracker = analyticsLogger;
        ContentEventLogger contentEventLogger = fragmentComponent.appComponent.getEventLogger();
        dagger.internal.Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        eventLogger = contentEventLogger;
        dagger.internal.Preconditions.checkNotNull(fragmentComponent.appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
        WelviLinPlayer player = fragmentComponent.appComponent.getWelviLinPlayer();
        dagger.internal.Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        welviLinPlayer = player;
        EpisodeAdapter episodeAdapter = new EpisodeAdapter();
        AppPreferences dataManager = fragmentComponent.appComponent.getPreferencesHelper();
        dagger.internal.Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        episodeAdapter.dataManager = dataManager;
        adapter = episodeAdapter;
        EpisodeHelper helper = fragmentComponent.appComponent.getEpisodeHelper();
        dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helper;
        dagger.internal.Preconditions.checkNotNull(fragmentComponent.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        RootStore storeState = fragmentComponent.appComponent.getStoreState();
        dagger.internal.Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
        dataStore = storeState;
        StateObservables stateObservables = fragmentComponent.appComponent.getStateObservables();
        dagger.internal.Preconditions.checkNotNull(stateObservables, "Cannot return null from a non-@Nullable component method");
        storeClient = stateObservables;
        EpisodeDownloadController downloadController = fragmentComponent.appComponent.getEpisodeDownloadController();
        dagger.internal.Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        eventRegistry = downloadController;
        EpisodePlayer episodePlayer = fragmentComponent.appComponent.getEpisodePlayer();
        dagger.internal.Preconditions.checkNotNull(episodePlayer, "Cannot return null from a non-@Nullable component method");
        navigator = episodePlayer;
        AppRater appRater = fragmentComponent.appComponent.getAppRater();
        dagger.internal.Preconditions.checkNotNull(appRater, "Cannot return null from a non-@Nullable component method");
        sessionManager = appRater;
        EpisodeDetailUtils utils = fragmentComponent.appComponent.getEpisodeDetailUtils();
        dagger.internal.Preconditions.checkNotNull(utils, "Cannot return null from a non-@Nullable component method");
        detailUtils = utils;
        RxEventBus bus = fragmentComponent.appComponent.getEventBus();
        dagger.internal.Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every stream is bound to the fragment lifecycle, so its consumer stops with the
        // fragment. The TrackEvent stream is filtered by FavoriteEpisodePredicate first. It is
        // switched to the main thread like the store streams, so its consumer runs on the same
        // thread as the others.
        sessionManager.requestInAppReview(getContext());
        dataStore.observeFavoritedRecords()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoritedRecordsConsumer(this), FavoriteErrorConsumer.INSTANCE);
        storeClient.observeLoadedEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteLoadedEpisodesConsumer(this), FavoriteUpdateErrorConsumer.INSTANCE);
        dataStore.observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteDownloadsConsumer(this), FavoriteLoadErrorConsumer.INSTANCE);
        dataStore.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteEpisodeConsumer(this), FavoriteRemoveErrorConsumer.INSTANCE);
        dataStore.observeDownloadState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteDataConsumer(this), FavoriteSyncErrorConsumer.INSTANCE);
        eventBus.toObservable(TrackEvent.class)
                .filter(FavoriteEpisodePredicate.INSTANCE)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteResultConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * Reloads only the changed episodes that are also favorites. For example, changed ids [a, b,
     * c] with favorites [b, d] reload just [b]. If no changed id is a favorite, no reload is
     * issued. A duplicate changed id is added to params twice.
     */
    public void onDownloadStatusChanged(TrackEvent event) throws Exception {
        List<String> params = new ArrayList<>();
        Iterator it = event.track.collectChangedIds().iterator();
        while (it.hasNext()) {
            String eid = (String) it.next();
            if (favoritedIds.contains(eid)) {
                params.add(eid);
            }
        }
        if (params.size() > 0) {
            EpisodesReducer.create(storeClient, episodeHelper).reloadAsync(params);
        }
    }

    @Override
    public boolean hasLoadMore() {
        return false;
    }

    /**
     * Unregisters the download listener that onViewCreated added, so eventRegistry stops calling
     * into this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.eventRegistry.removeDownloadListener(this.listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header views may be absent, so each one is set only when present.
        if (this.headerImage != null) {
            this.headerImage.setImageResource(R.drawable.sk);
        }
        if (this.headerTitle != null) {
            this.headerTitle.setText(R.string.md);
        }
        if (this.headerSubtitle != null) {
            this.headerSubtitle.setText(R.string.mc);
        }
        // All adapter callbacks are installed before the empty list and the empty view are set, so
        // the first rendered items already have their handlers.
        this.adapter.episodeImpListener = FavoriteEpisodeHandler.INSTANCE;
        this.adapter.onClickEpisodeListener = new FavoriteItemClickListener(this);
        // Tapping an item builds a play queue from the tapped list, starting at position with
        // autoPlay and keepPosition set, and plays it. It then logs the click under the "fav_ep"
        // source and records a cover-click analytics event. Nothing happens while navigator is
        // null.
        this.adapter.itemListener = (v, episodes, position) -> {
            if (navigator != null) {
                EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(episodes, position);
                builder.autoPlay = true;
                builder.keepPosition = true;
                navigator.playVideoAware(getContext(), builder.build(), "fav_ep", "pl_fav");
                eventLogger.logEpisodeClick(((Episode) episodes.get(position)).getEid(), "fav_ep");
                pageTracker.analytics.logEvent("user_action", "ep_cover_clk", "");
                // Fires once, 600 ms after the tap. Because the timer is bound to the lifecycle,
                // the delayed consumer does not run once the fragment has been torn down.
                io.reactivex.Observable.timer(600L, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FavoriteLongConsumer(this), FavoriteStackTraceConsumer.INSTANCE);
            }
        };
        this.adapter.episodeTitleClickListener = new FavoriteAdapterListener(this, view);
        this.listener = new FavoriteProgressListener(this);
        // Registration is paired with removal in onDestroy, and this must happen after listener is
        // assigned.
        this.eventRegistry.addDownloadListener(this.listener);
        (this.adapter).setEpisodes(new ArrayList());
        (this.adapter).setEmptyView(this.loadingView);
    }

    /**
     * Left empty: the list is filled by the store streams subscribed in onCreate, not by this
     * hook.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Despite the name, this toggles the episode's download state instead of playing it. The
     * toggle happens only when requestWritePermission returns true. The pending episode and the
     * "fav" source are set on the host activity first. The cast fails if the host is not a
     * FavoritesActivity, and with no activity attached nothing happens.
     */
    public final void playFavoriteEpisode(View view, Episode episode, int position) {
        boolean granted;
        if (getActivity() != null) {
            BaseActivity activity = (FavoritesActivity) getActivity();
            activity.pendingEpisode = episode;
            activity.pendingPlaySource = "fav";
            granted = activity.requestWritePermission();
        } else {
            granted = false;
        }
        if (granted) {
            this.eventRegistry.toggleEpisodeDownload(this.dataStore.getDownloadEpisodes(), episode, view, "fav");
        }
    }

    /**
     * Marks episode as the current one and updates the play or pause state from the player, so the
     * adapter can highlight the playing item.
     */
    public void updateEpisodeItem(@NonNull Episode episode) {
        (this.adapter).setPlayState(this.welviLinPlayer.isPlaying());
        (this.adapter).setCurrentPlayingEpisode(episode);
    }

    /**
     * Opens the episode detail through the child fragment manager, so the detail is tied to this
     * fragment. It passes the whole list with the tapped position and the "drawer_favorite" source
     * tag.
     */
    public void showEpisodeDrawer(View anchor, View v, List<Episode> episodes, int position) {
        episodes.size();
        this.detailUtils.showEpisodeDetail(getChildFragmentManager(), anchor, episodes, position, null, "drawer_favorite");
    }

    public void showDownloadedEpisodes(DownloadEpisodes downloadedEpisodes) throws Exception {
        (this.adapter).updateDownloadEpisodesChanged(downloadedEpisodes);
    }

    /**
     * An empty result leaves the current list untouched. Otherwise the adapter list is rebuilt
     * from favoritedIds and the loaded episodes, so onFavoritesLoaded must have filled
     * favoritedIds beforehand.
     */
    public void showLoadedEpisodes(LoadedEpisodes loadedEpisodes) {
        loadedEpisodes.size();
        if (loadedEpisodes.size() > 0) {
            (this.adapter).setEpisodes(EpisodeUtils.loadEpisodes(this.favoritedIds, loadedEpisodes));
        }
    }

    /**
     * Diffs the new favorite ids against the episodes currently shown. It removes the ones that
     * are no longer favorited and loads only the new ones. Example: shown [a, b] and favorites [b,
     * c] give removeIds [a] and loadIds [c]. The argument 1 to getFids is passed as it stands.
     */
    public void onFavoritesLoaded(FavoritedRecords records) {
        List<String> ids = records.getFids(1);
        this.favoritedIds.clear();
        this.favoritedIds.addAll(ids);
        // A pull-to-refresh ends when a new favorites snapshot arrives, whatever that snapshot
        // contains.
        if (this.swipeRefreshLayout != null && this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }

        // With no favorites, the list is cleared and the header view serves as the empty view. The
        // method returns before any store call.
        if (ids.isEmpty()) {
            (this.adapter).setEpisodes(new ArrayList());
            (this.adapter).setEmptyView(this.headerView);
            return;
        }

        List<String> loadedIds = new ArrayList();
        for (Episode episode : this.adapter.getData()) {
            loadedIds.add(episode.getEid());
        }

        // shown ids that are still favorited are taken out; the rest are no longer favorites
        List<String> removeIds = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) loadedIds);
        // Nothing is shown yet, so the loading view stays in place while the favorites load.
        if (removeIds.isEmpty()) {
            (this.adapter).setEmptyView(this.loadingView);
        }

        List<String> loadIds = new ArrayList<>();
        for (String eid : ids) {
            // remove returns false when eid was not shown, and in that case the episode must be
            // fetched. Ids that are found are taken out, so only stale ids remain in removeIds.
            if (!removeIds.remove(eid)) {
                loadIds.add(eid);
            }
        }
        if (removeIds.size() > 0) {
            EpisodesReducer.create(this.storeClient, this.episodeHelper).remove(removeIds);
        }
        if (!loadIds.isEmpty()) {
            EpisodesReducer.create(this.storeClient, this.episodeHelper).reloadAsync(loadIds);
        }
    }

    /**
     * Only the percentage is forwarded to the adapter; the byte counts are ignored.
     */
    public void onProgressUpdate(String eid, int progress, long currentSize, long totalSize) {
        this.adapter.updateDownloadProgress(eid, progress);
    }

    /**
     * Shows the rating prompt only while playback is running; otherwise the tick does nothing.
     */
    public void onPeriodicCheck(Long aLong) throws Exception {
        if (this.welviLinPlayer.isPlaying()) {
            this.sessionManager.showRatingPrompt(getActivity());
        }
    }

    /**
     * Hands the purchase list state to the adapter, which uses it when rendering items.
     */
    public void onEpisodeEvent(PurchaseListState purchaseListState) throws Exception {
        (this.adapter).setPurchasesListState(purchaseListState);
    }

}
