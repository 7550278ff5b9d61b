/*
 * Shows episode search results for one keyword, loading them from dataManager in pages of 30 and
 * using offset to tell a fresh first page from an appended one. The keyword, sort order and query
 * type come from the fragment arguments when the view is created, and later from keyword events on
 * the activity-wide SearchViewModel; a hidden page ignores these events until it becomes visible.
 * While the view lives, store and event-bus streams keep the adapter's download, playing, purchase
 * and synced playback state current. episodeMap indexes loaded episodes by eid so track events
 * refresh only the episodes that changed. Clicks log analytics keys built from a prefix, queryType
 * and a first-page or later-page suffix.
 */
package fm.welvilin.audio.radio.podcast.ui.search.episode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.data.EpisodeDownloadController;
import app.data.AnalyticsLogger;
import app.playback.event.KeywordClickEvent;
import app.playback.event.TrackEvent;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;
import purchase.PurchaseListState;
import app.sync.state.PlaybackState2;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.rater.AppRater;
import app.search.listener.Refreshable;
import k.a.a.a.a.a.c.episodesearch.listeners.AdapterItemClickListener;
import k.a.a.a.a.a.c.episodesearch.listeners.DownloadConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.EpisodeSelectListener;
import k.a.a.a.a.a.c.episodesearch.listeners.EpisodeClickListener;
import k.a.a.a.a.a.c.episodesearch.listeners.EpisodeConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.EpisodeListConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ErrorConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ErrorHandlerConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.FailureConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ItemConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ListClickListener;
import k.a.a.a.a.a.c.episodesearch.listeners.LiveDataObserver;
import k.a.a.a.a.a.c.episodesearch.listeners.LogErrorConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.LongConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ProgressListener;
import k.a.a.a.a.a.c.episodesearch.listeners.ResultConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.StackTraceConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.SyncedInfoConsumer;
import k.a.a.a.a.a.c.episodesearch.listeners.ThrowableConsumer;
import app.toast.ToastUtils;
import download.db.ProgressCallback;

import timber.log.Timber;

/**
 * A Refreshable search page; refresh() only scrolls back to the top and never reloads.
 */
public class SearchEpisodesFragment extends EpisodeBaseFragment<SearchEpisodeAdapter> implements Refreshable {

    @Inject
    public DataManager dataManager;

    @Inject
    public AppRater appRater;

    @Inject
    public EpisodeHelper episodeHelper;

    @Inject
    public EpisodeDetailUtils detailUtils;

    @Inject
    public StateObservables stateObservables;
    @Inject
    public SearchViewModel.Factory viewModelFactory;
    @Inject
    public RxEventBus rxEventBus;
    @Inject
    public EpisodeDownloadController downloadController;
    @Inject
    public RootStore rootStore;
    @Inject
    public EpisodePlayer episodePlayer;

    /**
     * Empty by default, so fetchSearchResults sends no request until applyKeyword or the arguments
     * read in onViewCreated set a keyword.
     */
    public String keyword = "";
    /**
     * Appended into every analytics key; a null value becomes the text "null" through
     * StringBuilder.append.
     */
    public String queryType;
    public View resultHeaderView;
    public boolean hasResultHeader = false;
    /**
     * Sent with each search request and compared in applyKeyword, so a change of sort alone
     * reloads the list.
     */
    public String sortOrder = "relevance";
    /**
     * Created in onViewCreated and kept here so onDestroyView can unregister the same instance
     * from downloadController.
     */
    public ProgressCallback progressCallback;
    /**
     * Key prefixes and suffixes combine as prefix + queryType + suffix, e.g. "srch_ep_" + "x" +
     * "_fp" gives "srch_ep_x_fp".
     */
    public String searchEpisodePrefix = "srch_ep_";
    public String audioHitPrefix = "ia_srch_ep_";
    public String audioHitPagePrefix = "ia_srch_ep_p_";
    public String firstPageSuffix = "_fp";
    public String otherPageSuffix = "_nfp";

    public SearchViewModel searchViewModel = null;

    /**
     * Number of episodes received so far for the current query; 0 means the next response replaces
     * the list instead of being appended.
     */
    public int offset = 0;

    /**
     * Maps eid to episode for everything shown, filled in showEpisodes and read by onTrackEvent.
     */
    public HashMap<String, Episode> episodeMap = new HashMap<>();


    @Override
    public boolean hasLoadMore() {
        // Returns true, so this list always reports that it supports loading more pages.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // onKeywordClick drops events while the page is hidden, so when the page becomes visible
        // it takes the latest event from the shared view model; the null check covers calls made
        // before onCreate.
        if (isVisibleToUser && isAdded() && searchViewModel != null) {
            KeywordClickEvent event = searchViewModel.currentKeywordEvent();
            if (event != null) {
                applyKeyword(event);
            }
        }
    }

    @Override
    public void loadData() {
        // Loads the next page from the current offset, which is not reset here.
        fetchSearchResults();
    }

    @Override
    public void onRetry() {
        // Restarts the query from the first page; with no RecyclerView yet it does nothing and
        // leaves offset unchanged.
        if (!isDetached()) {
            if (null == mRecyclerView) {
                return;
            }
            // Resetting to 0 makes fetchSearchResults clear the list and showEpisodes replace it.
            offset = 0;
            ((SearchEpisodeAdapter) adapter).mSearchWord = keyword;
            if (null != mRecyclerView) {
                mRecyclerView.smoothScrollToPosition(0);
            }
            fetchSearchResults();
        }
    }

    // Fills the injected fields from the component
    @Override
    public void injectFragment(FragmentComponent component) {
        // The component fills the @Inject fields. The adapter is created
        // then, so it exists before onViewCreated uses it.
        component.inject(this);
    }

    /**
     * Does nothing for a null list, an out-of-range position or a missing player; otherwise it
     * queues the whole result list starting at the tapped item and plays it.
     */
    public void onCoverClick(View view, List<Episode> fetchedEpisodes, int position) {
        if (null != episodePlayer && null != fetchedEpisodes && position >= 0 && position < fetchedEpisodes.size()) {
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(fetchedEpisodes, position);
            builder.autoPlay = true;
            builder.keepPosition = true;
            episodePlayer.playVideoAware(getContext(), builder.build(), "", "srch");
            String str = buildEpisodeKey(fetchedEpisodes.get(position));
            contentEventLogger.logEpisodePlay(str, fetchedEpisodes.get(position).getEid());
            pageTracker.analytics.logEvent("user_action", "ep_cover_clk", "");

            // After 600 ms a tick bound to the lifecycle is delivered on the main thread to a
            // LongConsumer; onLongResult hands it to maybeShowRating, which asks for a rating only
            // if playback has started by then.
            io.reactivex.Observable.timer(600L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LongConsumer(this), StackTraceConsumer.INSTANCE);
        }
    }

    @SuppressLint("CheckResult")
    public void fetchSearchResults() {
        // Only the first page clears the list and shows the loading view; later pages keep the
        // rows already shown.
        if (offset == 0) {
            ((SearchEpisodeAdapter) adapter).setEpisodes(new ArrayList<>());
            adapter.setEmptyView(loadingView);
        }
        // A null or empty keyword sends no request, so the loading view stays in place.
        if (!TextUtils.isEmpty(keyword)) {
            // The page size "30" matches the 30 threshold in showEpisodes; offset is sent as text,
            // e.g. "60" after two full pages.
            dataManager.searchEpisodesByKeyword(keyword, "30",
                    offset + "", sortOrder)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new EpisodeListConsumer(this), new ErrorConsumer(this));
        }
    }

    /**
     * A null list stands for a failed load. Trace: 30 episodes at offset 0 are set,
     * loadMoreComplete is called and offset becomes 30; a following page of 12 is appended,
     * loadMoreEnd(true) is called and offset becomes 42.
     */
    public void showEpisodes(List<Episode> episodes) {
        if (null != episodes) {
            episodes.size();
        }
        if (null != episodes) {
            if (episodes.size() > 0) {
                if (offset == 0) {
                    ((SearchEpisodeAdapter) adapter).setEpisodes(episodes);
                } else {
                    ((SearchEpisodeAdapter) adapter).addData(episodes);
                }

                // Runs the synced-state operator over all rows in the adapter, earlier pages
                // included, then rebuilds the eid index from the same rows.
                stateObservables.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, ((SearchEpisodeAdapter) adapter).getData())).subscribe();
                for (Episode e : ((SearchEpisodeAdapter) adapter).getData()) {
                    episodeMap.put(e.getEid(), e);
                }
            } else {
                // A first page with no results shows headerView as the empty view; an empty later
                // page only ends loading more.
                if (offset == 0) {// empty
                    ((SearchEpisodeAdapter) adapter).setEpisodes(new ArrayList<>());
                    adapter.setEmptyView(headerView);
                }
            }
            // A page of exactly 30 asks for another page; if that page comes back empty,
            // loadMoreEnd ends paging.
            if (episodes.size() >= 30) {
                adapter.loadMoreComplete();
            } else {// complete
                adapter.loadMoreEnd(true);
            }
            // Advances by the number received, so an empty page leaves offset unchanged.
            offset += episodes.size();
        } else {
            // On failure offset is not advanced, so load-more retries the same page; only a failed
            // first page shows footerView and a toast.
            adapter.loadMoreFail();
            if (offset == 0) {// with no data
                ((SearchEpisodeAdapter) adapter).setEpisodes(new ArrayList<>());
                adapter.setEmptyView(footerView);
                ToastUtils.showToastResource(R.string.k5);
            }
        }
    }

    /**
     * Ignores events flagged skipSearch and keywords that are web URLs. It reloads only when
     * keyword, sort order or query type differs; TextUtils.equals treats two nulls as equal.
     * Example: same keyword with a new sortOrder stores all three values and calls onRetry.
     */
    public final void applyKeyword(final KeywordClickEvent keywordClickEvent) {
        final String keyword = keywordClickEvent.keyword;

        if (keywordClickEvent.skipSearch) {
            return;
        }

        // The whole keyword must match the URL pattern; text that only contains a URL is still
        // searched.
        if (Patterns.WEB_URL.matcher(keyword).matches()) {
            return;
        }

        // reload if keyword, sort or query type has changed
        if (!TextUtils.equals(this.keyword, keywordClickEvent.keyword) || !TextUtils.equals(this.sortOrder, keywordClickEvent.sortOrder)
                || !TextUtils.equals(this.queryType, keywordClickEvent.queryType)) {
            this.keyword = keywordClickEvent.keyword;
            this.sortOrder = keywordClickEvent.sortOrder;
            this.queryType = keywordClickEvent.queryType;
            onRetry();
        }
    }

    /**
     * Sends every load error down the null-list failure path of showEpisodes.
     */
    public void onLoadError(Throwable throwable) throws Exception {
        showEpisodes(null);
    }

    public void onPurchasesChanged(PurchaseListState state) throws Exception {
        adapter.setPurchasesListState(state);
    }

    public static boolean hasEid(Episode episode) throws Exception {
        return !TextUtils.isEmpty(episode.getEid());
    }

    /**
     * Collects only changed ids that are in episodeMap; ids of episodes not loaded here are
     * skipped, and the operator runs on that smaller list.
     */
    public void onTrackEvent(TrackEvent event) throws Exception {
        List<Episode> list = new ArrayList<>();
        java.util.Collection<String> eids = event.track.collectChangedIds();
        for (String str : eids) {
            if (episodeMap.containsKey(str)) {
                list.add(episodeMap.get(str));
            }
        }
        stateObservables.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, list)).subscribe();
    }

    public void onKeywordClick(KeywordClickEvent ev) {
        // Only the visible page applies the event; hidden pages pick it up in setUserVisibleHint.
        if (getUserVisibleHint()) {
            applyKeyword(ev);
        }
    }

    @SuppressLint("CheckResult")
    public final void syncEpisodes(@NonNull SyncedEpisodeInfo info) {
        List<Episode> data = ((SearchEpisodeAdapter) adapter).getData();
        info.toString();
        List<Episode> uploadList = new ArrayList<>();
        io.reactivex.Observable.fromIterable(data).filter((v) -> !TextUtils.isEmpty(v.getEid())).doOnNext((episode) -> {
            PlaybackState2 state = info.get(episode.getEid());
            if (state == null) {
                uploadList.add(episode);
            } else {
                episode.setStatusInfo(state);

            }
        }).toList().blockingGet();
        ((SearchEpisodeAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Same per-episode step as a static method: without a state the episode is added to list,
     * otherwise its status info is replaced.
     */
    public static void applyStatusInfo(SyncedEpisodeInfo info, ArrayList list, Episode episode) throws Exception {
        PlaybackState2 state = info.get(episode.getEid());
        if (state == null) {
            list.add(episode);
        } else {
            episode.setStatusInfo(state);
        }
    }

    public static boolean hasSyncedInfo(SyncedEpisodeInfo info) throws Exception {
        return !info.isEmpty();
    }

    /**
     * The Long value is ignored; the prompt appears only while the player reports playing.
     */
    public void maybeShowRating(Long l) throws Exception {
        if (welviLinPlayer.isPlaying()) {
            FragmentActivity activity = getActivity();
            appRater.showRatingPrompt(activity);
        }
    }

    public static boolean isTracked(TrackEvent event) throws Exception {
        return event.track.hasChangedEntities();
    }

    public static void ignoreErrorMessage(Throwable throwable) throws Exception {
        String errMsg = throwable.getMessage();
    }

    public static void ignoreThrowable(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * Logs the throwable with its message through Timber at error level.
     */
    public static void logThrowable(Throwable throwable) throws Exception {
        Timber.e(throwable, "throwable %s", new Object[]{throwable.getMessage()});
    }

    public void onDownloadEpisodes(DownloadEpisodes download) throws Exception {
        adapter.setDownloadEpisodes(download);
    }

    /**
     * Only the episode id and progress reach the adapter; len and size are not passed on.
     */
    public void onDownloadProgress(String episodeId, int progress, long len, long size) {
        adapter.updateDownloadProgress(episodeId, progress);
    }

    public void updatePlayingEpisode(Episode e) {
        // A null episode leaves the adapter unchanged; the play flag is read from the player when
        // the episode event arrives.
        if (e == null) {
            return;
        }
        adapter.setPlayState(welviLinPlayer.isPlaying());
        adapter.setCurrentPlayingEpisode(e);
    }

    @Override
    public void refresh() {
        if (null != mRecyclerView) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity so every search page shares one keyword event stream; it must
        // exist before onViewCreated observes keywordEvent.
        searchViewModel = new ViewModelProvider(this.requireActivity(), viewModelFactory).get(SearchViewModel.class);
        appRater.requestInAppReview(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the callback added in onViewCreated before the base class tears down the
        // view.
        downloadController.removeDownloadListener(progressCallback);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to the view lifecycle, so keyword events stop arriving once the view is destroyed.
        searchViewModel.keywordEvent.observe(getViewLifecycleOwner(), new LiveDataObserver(this));

        // Download list updates are fetched on the io scheduler and applied to the adapter on the
        // main thread.
        rootStore.observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DownloadConsumer(this), (Throwable throwable) -> {
                    Timber.e(throwable, "throwable %s", new Object[]{throwable.getMessage()});
                });

        rootStore.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EpisodeConsumer(this), ThrowableConsumer.INSTANCE);

        rootStore.observeDownloadState()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemConsumer(this), ErrorHandlerConsumer.INSTANCE);

        // Empty synced info is filtered out, so syncEpisodes sees only maps that have entries.
        stateObservables.observeSyncedEpisodeInfo()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(v -> !v.isEmpty())
                .subscribe(new SyncedInfoConsumer(this), FailureConsumer.INSTANCE);

        // Track events with no changed entities are dropped before reaching the lifecycle binding
        // and the main thread.
        rxEventBus.toObservable(TrackEvent.class)
                .filter((ev) -> ev.track.hasChangedEntities())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this), LogErrorConsumer.INSTANCE);

        // Arguments must be present; these values override the defaults and are used by the
        // onRetry call at the end of this method.
        keyword = getArguments().getString("keyword");
        queryType = getArguments().getString("queryType");
        hasResultHeader = getArguments().getBoolean("showResultHeader");
        if (hasResultHeader) {
            // Inflated with the RecyclerView's parent for layout parameters but not attached to
            // it, then added as an adapter header that shows the keyword.
            resultHeaderView = getLayoutInflater().inflate(R.layout.pj,
                    (ViewGroup) mRecyclerView.getParent(), false);
            TextView title = resultHeaderView.findViewById(R.id.ah_);
            title.setText(getString(R.string.aai, keyword));
            adapter.addHeaderView(resultHeaderView);
        }

        if (headerImage != null) {
            headerImage.setImageResource(R.drawable.xp);
        }
        if (headerTitle != null) {
            headerTitle.setText(R.string.aae);
        }
        if (headerSubtitle != null) {
            headerSubtitle.setText(R.string.aad);
        }

        ((SearchEpisodeAdapter) adapter).onClickEpisodeListener = new EpisodeClickListener(this);
        ((SearchEpisodeAdapter) adapter).episodeImpListener = new EpisodeSelectListener(this);

        // Registered after the adapter's click listeners are set, and removed again in
        // onDestroyView.
        progressCallback = new ProgressListener(this);
        downloadController.addDownloadListener(progressCallback);

        ((SearchEpisodeAdapter) adapter).episodeTitleClickListener =
                (itemView, episodes, position) -> {
                    // Does nothing once detached; otherwise it sets quitLogged on a SearchActivity
                    // host and opens the detail view with the full list, the position and the
                    // episode's analytics key.
                    if (getActivity() != null) {
                        String str = buildEpisodeKey(episodes.get(position));
                        FragmentActivity activity = getActivity();
                        if (activity instanceof SearchActivity) {
                            ((SearchActivity) activity).quitLogged = true;
                        }
                        detailUtils.showEpisodeDetail(getFragmentManager(), itemView, episodes, position, null, str);
                    }
                };

        ((SearchEpisodeAdapter) adapter).itemClickListener = new ListClickListener(this);

        ((SearchEpisodeAdapter) adapter).mAudioHitClickListener = new AdapterItemClickListener(this);

        // Starts the first load only after every listener and stream is in place.
        onRetry();
    }

    public void logEpisode(Episode episode) {
        String episodeMapKey = buildEpisodeKey(episode);
        contentEventLogger.logEpisodeImpression(
                episodeMapKey,
                episode.getEid(), episode.getTitle());
    }

    /**
     * Without an adapter the episode counts as first page. Example: an episode with audio hits,
     * queryType "x", not on the first page gives "ia_srch_ep_x_nfp".
     */
    public final String buildEpisodeKey(Episode episode) {
        boolean isFirstPage = adapter != null ? ((SearchEpisodeAdapter) adapter)
                .isFirstPage(episode) : true;
        String prefix = episode.hasSearchAudioHits() ? audioHitPrefix :
                searchEpisodePrefix;

        String key = isFirstPage ?
                new StringBuilder(prefix).append(queryType).append
                        (firstPageSuffix).toString() :
                new StringBuilder(prefix).append(queryType).append
                        (otherPageSuffix).toString();

        return key;
    }

    /**
     * The host must be a BaseActivity. The episode and its key are stored on it before write
     * permission is requested, and the download is toggled only when requestWritePermission
     * returns true.
     */
    public void handleEpisodeClick(View view, Episode episode, int adapterPosition) {
        String episodeMapKey = buildEpisodeKey(episode);

        boolean hasPermission;
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.pendingEpisode = episode;
            activity.pendingPlaySource = episodeMapKey;
            hasPermission = activity.requestWritePermission();
        } else {
            hasPermission = false;
        }

        if (hasPermission) {
            downloadController.toggleEpisodeDownload(rootStore.getDownloadEpisodes(),
                    episode, mRecyclerView, episodeMapKey);
        }

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).quitLogged = true;
        }
    }

    /**
     * Uses the audio-hit page prefix, e.g. "ia_srch_ep_p_x_fp" for queryType "x" on the first
     * page, then plays a one-episode list starting at the hit's position.
     */
    public void handleAudioHitClick(Episode episode, long position, int adapterPos) {
        String str = adapter.isFirstPage(episode) ? new StringBuilder()
                .append(audioHitPagePrefix)
                .append(queryType).append(firstPageSuffix).toString() :
                new StringBuilder().append(audioHitPagePrefix)
                        .append(queryType).append(otherPageSuffix).toString();
        contentEventLogger.logEpisodePlay(str, episode.getEid());
        pageTracker.analytics.logEvent("user_action", "ep_clk", "audio_srch");
        List<Episode> episodes = new ArrayList<>();
        episodes.add(episode);
        episodePlayer.play(episodes, 0, position, true, str, "srch", 0);
    }

    // The names the listener classes of k.a.a.a.a.a.c.episodesearch call.
    public void onAudioHitClick(Episode episode, long position, int adapterPos) {
        handleAudioHitClick(episode, position, adapterPos);
    }

    public void onEpisodeItemClick(View view, Episode episode, int adapterPosition) {
        handleEpisodeClick(view, episode, adapterPosition);
    }

    public void onItemsClick(View view, List list, int position) {
        onCoverClick(view, list, position);
    }

    public void updateDownloads(DownloadEpisodes download) throws Exception {
        onDownloadEpisodes(download);
    }

    public void handleEpisode(Episode e) {
        updatePlayingEpisode(e);
    }

    public void handleError(Throwable throwable) throws Exception {
        onLoadError(throwable);
    }

    public void onPurchaseState(PurchaseListState state) throws Exception {
        onPurchasesChanged(state);
    }

    public void onLongResult(Long l) throws Exception {
        maybeShowRating(l);
    }

    public void onSyncedInfo(SyncedEpisodeInfo info) {
        syncEpisodes(info);
    }

    /**
     * Static forwarders for filters and error handlers; this one has the same test as the inline
     * TrackEvent filter in onViewCreated.
     */
    public static boolean isTrackEventValid(TrackEvent event) throws Exception {
        return isTracked(event);
    }

    public static boolean isSyncedInfoValid(SyncedEpisodeInfo info) throws Exception {
        return hasSyncedInfo(info);
    }

    public static void reportError(Throwable throwable) throws Exception {
        ignoreErrorMessage(throwable);
    }

    public static void handleFailure(Throwable throwable) throws Exception {
        ignoreThrowable(throwable);
    }

    public static void handleThrowable(Throwable throwable) throws Exception {
        logThrowable(throwable);
    }

    /** The content logger the injector hands this screen (searched-episode impressions and plays). */
    @Inject
    public ContentEventLogger contentEventLogger;

    /** An episode row shown for the first time: its impression (the adapter's episodeImpListener). */
    public void onEpisodeSelected(Episode episode) {
        logEpisode(episode);
    }

    /** The per-episode step of syncEpisodes (EpisodeSyncConsumer's name). */
    public static void appendSyncedEpisode(SyncedEpisodeInfo info, ArrayList list, Episode episode) throws Exception {
        applyStatusInfo(info, list, episode);
    }
}
