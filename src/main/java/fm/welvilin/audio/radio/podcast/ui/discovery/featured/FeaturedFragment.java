/*
 * Shows the discovery feed as a RecyclerView inside a SwipeRefreshLayout, with a MultiStateView
 * switching between loading, error and content states. Loads start from loadFeatured, which
 * submits a summary task through StateObservables; results come back on the observeSummary stream
 * into onFeaturedResult. Pull refresh, double tap, retry and category state changes all lead to
 * loadFeatured. Recommended-channel results and errors are posted to the SwipeRefreshLayout with a
 * delay and share the refreshError and refreshStartTime flags. onCreateView must run before
 * onViewCreated, and onDestroyView undoes the listener registrations made in onCreateView.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout;
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.TabletBannerAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.data.search.hint.SearchHintAction;
import app.data.search.hint.SearchHintRequests;
import app.cache.summary.FeaturedSummaryLoader;
import app.cache.summary.SummaryRequest;
import app.splash.v2.TextHolder;
import app.recommend.channel.ChannelRecommendResult;
import k.a.a.a.a.b.a.holiday.HolidayConfig;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.ui.WindowUtils;
import app.tracking.ToggleCallback;
import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;
import app.deeplink.RouteLauncher;
import app.data.wallet.ThemeManager;
import app.toast.ToastUtils;
import app.playback.player.Episode2;
import app.playback.player.PlaybackMarker;
import app.playback.player.PlayerListener;

/**
 * Acts as the global-layout and scroll-change listener for impression reporting, a player listener
 * for episode highlighting, and the target of the double-tap toggle.
 */
public class FeaturedFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        PlayerListener,
        ToggleCallback {

    /**
     * Injected, not built here; onCreateView hands it its callbacks and onDestroyView detaches and
     * clears it.
     */
    @Inject
    public FeaturedAdapter adapter;

    @Inject
    public RootStore storeState;

    @Inject
    public StateObservables stateObservables;

    @Inject
    public DataManager dataManager;

    @Inject
    public ContentCache contentCache;

    @Inject
    public PreferencesManager preferences;

    @Inject
    public AppPreferences appPreferences;

    /**
     * Shows LOADING, ERROR or CONTENT as chosen in onFeaturedResult; its error view's button is
     * wired to onRetryClick in onViewCreated.
     */
    @BindView(R.id.a7z)
    public MultiStateView multiStateView;

    @Inject
    public ThemeManager themeManager;

    @Inject
    public WelviLinPlayer player;

    @Inject
    public DeepLinkRouter deepLinkRouter;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fp, container, false);
        ButterKnife.bind(this, view);

        // Top padding is the larger of status bar height plus dipToPx(4) and dipToPx(26); for
        // example, with a 72 px status bar, dipToPx(4) = 12 and dipToPx(26) = 78, the padding is
        // 84 px.
        topSearchLayout.setPadding(0, Math.max(AppUtils.getStatusBarHeight(getContext()) + WindowUtils.dipToPx(4), WindowUtils.dipToPx(26)), 0, 0);

        if (Build.VERSION.SDK_INT >= 28) {
            rootViewLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // With a top inset above 84 px, the padding becomes just the status bar
                    // height, dropping the extra 4 dp and the 26 dp floor.
                    if (insets != null && insets.getSystemWindowInsetTop() > 84) {
                        topSearchLayout.setPadding(0, AppUtils.getStatusBarHeight(getContext()), 0, 0);
                    }
                    return insets;
                }
            });
        }

        // Paired with removePlayerListener in onDestroyView.
        player.addPlayerListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.kb);
        swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        // Moves the spinner's start and end positions down by 78 dp and 50 dp beyond the layout's
        // default offsets.
        swipeRefreshLayout.setProgressViewOffset(false,
                WindowUtils.dipToPx(28 + 50) + swipeRefreshLayout.getProgressViewStartOffset(),
                WindowUtils.dipToPx(28 + 22) + swipeRefreshLayout.getProgressViewEndOffset());
        stopRefreshing();

        // Routes adapter clicks to the deep-link router, its callback to an AdapterCallback, and
        // impressions to the event logger.
        adapter.eventHelper = this::openFeature;

        adapter.fragmentCallback = new AdapterCallback(this);

        adapter.impressionLogger = this::logSummaryClick;

        int columnNum = getActivity().getResources().getInteger(R.integer.n);
        getActivity().getResources().getInteger(R.integer.r);
        // gridColumns is static, so every FeaturedAdapter sees the same value;
        // onConfigurationChanged updates it again on rotation.
        FeaturedAdapter.gridColumns = columnNum;
        // Never consumes events (it always returns false). On a move that is more horizontal than
        // vertical, it stops this fragment's recyclerView's parents from intercepting the rest of
        // the gesture, so a vertical parent does not take over a sideways swipe.
        adapter.itemTouchListener = new RecyclerView.OnItemTouchListener() {
            float downX = 0;
            float downY = 0;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        downY = e.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float disX = e.getX() - downX;
                        float disY = e.getY() - downY;
                        if (Math.abs(disX) > Math.abs(disY)) {
                            recyclerView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        // Span count 1 gives a single vertical column; the multi-column layout comes from
        // gridColumns inside the adapter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, notifyDataSetChanged and item updates redraw without the
        // default change animations.
        recyclerView.setItemAnimator(null);

        // Each scroll or layout pass then calls adapter.reportImpressions;
        // removeScrollAndLayoutListeners in onDestroyView undoes this.
        WindowUtils.addScrollAndLayoutListeners(swipeRefreshLayout, this, this);

        voiceSearchView.setVisibility(View.VISIBLE);
        voiceSearchView.setOnClickListener(FeaturedFragment::openVoiceSearch);

        searchView.setContentDescription(getString(R.string.aa_) + " " + getString(R.string.k2));
        searchView.setOnClickListener(this::onSearchClick);

        downloadButton.setOnClickListener(this::onDownloadClick);

        // Layouts with more than 3 columns keep the search bar background fully opaque and set the
        // status bar once. Narrower layouts start transparent and fade in with scrolling.
        if (columnNum > 3) {
            searchViewLayoutBg.setAlpha(1.0f);
            darkTheme = !themeManager.isDarkStoredTheme();
            WindowUtils.setLightStatusBar(getActivity(), darkTheme);
        } else {
            searchViewLayoutBg.setAlpha(0.0f);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // expanded and collapsed stop the status bar from being restyled on every scroll
            // event: each branch runs once per crossing of the 0.5 alpha threshold. The bar starts
            // in the collapsed state.
            boolean expanded = false;
            boolean collapsed = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops at the very top, this restores the starting look: opaque on
                // wide layouts, transparent on narrow ones. The expanded and collapsed flags are
                // left unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    if (getActivity().getResources().getInteger(R.integer.n) > 3) {
                        searchViewLayoutBg.setAlpha(1.0f);
                        darkTheme = !themeManager.isDarkStoredTheme();
                        WindowUtils.setLightStatusBar(getActivity(), darkTheme);
                    } else {
                        searchViewLayoutBg.setAlpha(0.0f);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Re-reads the card colour from the theme attribute on every scroll event.
                searchViewLayoutBg.setCardBackgroundColor(ContextCompat.getColor(getActivity(), AppUtils.getThemeResourceId(getContext(), R.attr.eo)));
                if (getActivity().getResources().getInteger(R.integer.n) > 3) {
                    searchViewLayoutBg.setAlpha(1.0f);
                    darkTheme = !themeManager.isDarkStoredTheme();
                    WindowUtils.setLightStatusBar(getActivity(), darkTheme);
                } else {
                    // Alpha is the scroll offset over 400 px scaled by the short screen side
                    // relative to 1080. On a 1080 px short side the divisor is 400, so alpha
                    // reaches 0.5 at 200 px. On a 720 px side the divisor is about 266.7, so alpha
                    // reaches 0.5 near 133 px. The 0.001 floor keeps the divisor from being zero.
                    float alpha = recyclerView.computeVerticalScrollOffset() / (400 * Math.max((float) WindowUtils.getScreenShortSide(getContext()) / 1080, 0.001f));
                    searchViewLayoutBg.setAlpha(alpha);
                    // Scrolling down past half opacity sets darkTheme to the inverse of the stored
                    // dark theme. Scrolling up to half opacity or less sets it to false. The value
                    // is kept in darkTheme so setUserVisibleHint can reapply it.
                    if (dy > 0 && alpha >= 0.5 && !expanded) {
                        darkTheme = !themeManager.isDarkStoredTheme();
                        WindowUtils.setLightStatusBar(getActivity(), darkTheme);
                        expanded = true;
                        collapsed = false;
                    } else if (dy <= 0 && alpha <= 0.5 && !collapsed) {
                        darkTheme = false;
                        WindowUtils.setLightStatusBar(getActivity(), darkTheme);
                        collapsed = true;
                        expanded = false;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the view before clearing it, then removes the listeners
        // registered in onCreateView so the injected adapter and player stop calling into this
        // fragment.
        recyclerView.setAdapter(null);
        adapter.clear();
        WindowUtils.removeScrollAndLayoutListeners(swipeRefreshLayout, this, this);
        player.removePlayerListener(this);
        super.onDestroyView();
    }

    @Override
    public void onWindowChanged(int state, int lastState) {
        // Only window states 1 and 6 enable play-all and the episode adapter's play highlight; any
        // other state turns both off, and the episode list is redrawn either way.
        boolean playAllEnabled = state == 1 || state == 6;
        adapter.playAllEnabled = playAllEnabled;
        FeaturedEpisodeAdapter episodeAdapter = adapter.episodeAdapter;
        episodeAdapter.highlightPlay = playAllEnabled;
        episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSourceChanged(int what, String message, long value) {

    }

    public final void stopRefreshing() {
        // Calls setRefreshing(false) only while the spinner is showing, so it can be called at any
        // point in the load cycle.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static, so it can serve as a click method reference without fragment state. Unlike
     * onSearchClick it passes no hint and no activity to navigation().
     */
    public static void openVoiceSearch(View view) {
        ARouter.getInstance()
                .build("/app/search")
                .withBoolean("voice", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every subscription is composed with bindToLifecycle() and observed on the main thread,
        // so the handlers can touch views directly.
        stateObservables.observeSummary()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeaturedResult, FeaturedFragment::logObserveError);
        // Fires a search-hint request, then reads the current hint state at once to fill the
        // search bar before the stream emits.
        stateObservables.transform(new SearchHintRequests.SearchHintEmptyResult()).subscribe();
        SearchHint data = stateObservables.getSearchHint().state;
        setSearchHint(data != null ? data.getHint() : "");
        // timeout makes the stream fail if 30 seconds pass without a new hint; the error goes to
        // logErrorMessage and ends this subscription.
        stateObservables.observeSearchHint()
                .compose(bindToLifecycle())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchHint, FeaturedFragment::logErrorMessage);

        // A category or player state change reloads with force set and no loading spinner
        // (showLoading false).
        storeState.observePlayerState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoryStateChanged, FeaturedFragment::logThrowable);

        storeState.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    adapter.updateSelectedTags(status.getCids());
                }, FeaturedFragment::ignoreRecommendError);

        storeState.observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadsChanged, FeaturedFragment::ignoreFeatureError);

        storeState.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEpisodeUpdated, FeaturedFragment::ignoreRecommendError);

        storeState.observeTrackState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTrackStateChanged, FeaturedFragment::ignoreSearchError);

        // Both results and errors reach the view through delayed posts on swipeRefreshLayout; see
        // onChannelRecommendResult and onErrorDelayed.
        storeState.observeChannelRecommendations()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelRecommendResult, this::onErrorDelayed);

        multiStateView.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.button)
                .setOnClickListener(this::onRetryClick);
    }

    /**
     * Does nothing when detached. Results arrive later through observeSummary into
     * onFeaturedResult, not from this call.
     */
    public final void loadFeatured(@NonNull String categoryId, boolean showLoading, boolean force) {
        if (getActivity() == null) return;
        appPreferences.getString("interested_category_ids", "");
        int columnNum = getActivity().getResources().getInteger(R.integer.n);
        // View type 1 is used with more than 3 columns and 2 otherwise; the column count is passed
        // along with it.
        int viewType = columnNum > 3 ? 1 : 2;
        stateObservables.transform(new FeaturedSummaryLoader.SummaryLoadTask(contentCache, getActivity(), dataManager,
                pageTracker, categoryId, force, showLoading, columnNum, viewType)).subscribe();
        // Refresh the search hints once a week.
        if (pageTracker.analytics.getSessionDuration() > 7 * 24 * 60 * 60) {
            stateObservables.transform(new SearchHintRequests.SearchHintLoader(dataManager)).subscribe();
        }
    }

    /**
     * Shows the failure toast only if refreshError was set, then resets both refresh flags and
     * clears the recommend row. It does nothing once the activity is gone or finishing.
     */
    public void onFeaturedError(Throwable throwable) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (refreshError) {
                ToastUtils.showToastResource(R.string.a91);
            }
            refreshError = false;
            refreshStartTime = 0;
            adapter.fillRecommendChannels(null);
            throwable.toString();
        }
    }

    /**
     * Last orientation seen by onConfigurationChanged. It starts at 0, which matches no real
     * orientation, so the first change always updates the grid.
     */
    public int orientation;

    /**
     * Chooses a view state from the result flags. A loading result shows LOADING. An error with no
     * state stops the spinner but shows ERROR only when the adapter is empty, so items already
     * shown stay visible after a failed refresh.
     */
    public final void onFeaturedResult(@NonNull SummaryRequest result) {
        boolean nextLoading = result.loading;
        if (result.loading) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        } else {
            if (result.error && result.state == null) {
                stopRefreshing();
                if (adapter.getItemCount() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            } else {
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // The spinner stops for fresh results and for errors that still carry state. A
                // successful cached result leaves it running.
                if (!result.cached || result.error) {
                    stopRefreshing();
                }
                // A cached result fills an empty list but never replaces items already shown. For
                // example, cache then network on first load shows both in turn, while a later
                // cached result is ignored.
                if (result.cached && adapter.getItemCount() > 0) {
                    return;
                }
                adapter.replaceBundles((List) result.state);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On phones only, and only when the orientation really changed, recomputes gridColumns
        // from resources and redraws every item.
        if (!AppUtils.isTabletMode()) {
            int orientation = newConfig.orientation;
            if (orientation != this.orientation) {
                this.orientation = orientation;
                int columnNum = getActivity().getResources().getInteger(R.integer.n);
                getActivity().getResources().getInteger(R.integer.r);
                FeaturedAdapter.gridColumns = columnNum;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isToggleChecked() {
        // True only when the first visible position is 0 and the first child's top is exactly 0,
        // that is, the list is scrolled fully to the top.
        int[] firstPositions = new int[2];
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
        return firstPositions[0] == 0 &&
                recyclerView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onToggle() {
        if (recyclerView != null) {
            // At the top, a double tap starts a non-forced reload with the spinner showing;
            // anywhere else it scrolls back to the top instead.
            if (isToggleChecked()) {
                swipeRefreshLayout.setRefreshing(true);
                loadFeatured(storeState.getPlayerStateValue().toString(), true, false);
                pageTracker.analytics.logEvent("user_action", "double_tap_refresh", "feat");
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fp;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both targets are static, so this visibility is shared by every banner pager and banner
        // adapter.
        LoopDotViewPager.setDiscoverPageVisible(isVisibleToUser);
        TabletBannerAdapter.reportImpressions = isVisibleToUser;
        if (isVisibleToUser && getActivity() != null) {
            // Reapplies the status bar style that the scroll logic last stored in darkTheme.
            WindowUtils.setLightStatusBar(getActivity(), darkTheme);
        }
    }

    @Override
    public void onPlayerError(WelviLinPlayerException error) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onMarkerReached(Episode2 episode2, PlaybackMarker playbackMarker) {

    }

    /**
     * Highlights the new episode in the adapter; a null episode leaves the highlight unchanged.
     */
    @Override
    public void onEpisodeChanged(Episode2 episode2) {
        if (episode2 != null) {
            adapter.updateSelectedUri(episode2.getEid());
        }
    }

    @Override
    public void onEpisodeCompleted(Episode2 episode2) {

    }

    @Override
    public void onWarning(int warningCode) {

    }

    @Override
    public void onEpisodeSwitched(Episode2 lastEpisode, Episode2 nextEpisode) {
        if (lastEpisode != null) {
            adapter.updateSelectedUri(lastEpisode.getEid());
        }
    }

    public void onDownloadClick(View view) {
        RouteLauncher.openRawPath("/app/downloaded");
        // Logs the download-entry event after starting the navigation.
        eventLogger.analyticsLogger.analytics.logEvent("user_action", "dl_enter", "");
    }

    public void onRetryClick(View view) {
        // Unlike onPullRefresh, a retry forces the load and shows the loading state.
        loadFeatured(storeState.getPlayerStateValue().toString(), true, true);
    }

    /**
     * Start time used to align the delayed posts to 500 ms steps. It is reset to 0 after each
     * result or error, so the steps then follow the wall clock.
     */
    public long refreshStartTime = 0;

    public void onErrorDelayed(Throwable t) throws Exception {
        swipeRefreshLayout.removeCallbacks(refreshTimeoutTask);
        // Cancels a pending timeout task, then delays the error by 500 minus the elapsed time
        // modulo 500, which is always 1 to 500 ms. For example, a start at 1000 and a call at 1730
        // give 730 % 500 = 230, so the delay is 270 ms and the error lands at 2000.
        swipeRefreshLayout.postDelayed(() -> onFeaturedError(t), 500 - ((System.currentTimeMillis() - refreshStartTime) % 500));
    }

    /**
     * Decides whether the failure toast is shown in onFeaturedError and in the recommend error
     * path; every one of those paths resets it to false.
     */
    public boolean refreshError = false;

    /**
     * When run, shows the failure toast regardless of refreshError, resets both flags and clears
     * the recommend row. Delayed results and errors cancel it with removeCallbacks before posting.
     */
    public Runnable refreshTimeoutTask = () -> {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshError = false;
        refreshStartTime = 0;
        ToastUtils.showToastResource(R.string.a91);
        adapter.fillRecommendChannels(null);
    };

    public void onChannelRecommendResult(ChannelRecommendResult result) throws Exception {
        // Loading results are ignored. An error is handled after a fixed 425 ms. A success with a
        // non-empty list uses the 500 ms alignment. A success with null state or an empty list
        // does nothing.
        if (result.loading) {
        } else if (result.error) {
            swipeRefreshLayout.removeCallbacks(refreshTimeoutTask);
            // Re-checks the activity inside the post, since it may have finished during the 425 ms
            // delay.
            swipeRefreshLayout.postDelayed(() -> {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                refreshStartTime = 0;
                if (refreshError) {
                    ToastUtils.showToastResource(R.string.a91);
                }
                adapter.fillRecommendChannels(null);
                refreshError = false;
            }, 425);
        } else if (result.state != null && !((ChannelRecommendBundle) result.state).getRecommendList().isEmpty()) {
            swipeRefreshLayout.removeCallbacks(refreshTimeoutTask);
            swipeRefreshLayout.postDelayed(() -> onChannelRecommend(result), 500 - ((System.currentTimeMillis() - refreshStartTime) % 500));
        }
    }

    /**
     * Value passed to setLightStatusBar, written by the scroll listener and onCreateView and read
     * again in setUserVisibleHint.
     */
    public boolean darkTheme = false;

    /**
     * Last non-blank hint, sent to the search screen by onSearchClick. It stays null until a hint
     * is set.
     */
    public String searchHintText;

    public final void setSearchHint(String hint) {
        // A null, empty or whitespace-only hint falls back to the default string. searchHintText
        // keeps its previous value in that case, so onSearchClick still sends the last real hint.
        if (!TextUtils.isEmpty(hint) && !TextUtils.isEmpty(hint.trim())) {
            searchHint.setText(hint);
            searchView.setContentDescription(hint);
            searchHintText = hint;
        } else {
            searchHint.setText(R.string.k2);
            searchView.setContentDescription(getString(R.string.k2));
        }
    }

    @BindView(R.id.aqp)
    public View topSearchLayout;

    public void onSearchHint(SearchHintAction action) throws Exception {
        Object searchHint = action.state;
        // A null state becomes an empty string, which setSearchHint turns into the default hint.
        setSearchHint(searchHint != null ? ((SearchHint) searchHint).getHint() : "");
    }

    public void onCategoryStateChanged(TextHolder state) throws Exception {
        loadFeatured(state.toString(), false, true);
    }

    public void onEpisodeUpdated(@NonNull Episode episode) {
        adapter.updateSelectedUri(episode.getEid());
    }

    public final void onTrackStateChanged(HolidayConfig trackState) {
        // Stores the config on the adapter and redraws every item so it takes effect.
        adapter.featureConfig = trackState;
        adapter.notifyDataSetChanged();
    }

    public void openFeature(View view, String lnk, String img_url, String content_title) {
        deepLinkRouter.handleUrl(lnk, img_url, content_title, "dl");
    }

    public void onSearchClick(View view) {
        FragmentActivity activity = getActivity();
        // Passes the current activity to navigation() and forwards the stored hint.
        ARouter.getInstance()
                .build("/app/search")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("hint", searchHintText)
                .navigation(activity);
        pageTracker.analytics.logEvent("user_action", "srch_clk", "1");
    }

    @BindView(R.id.aek)
    public RecyclerView recyclerView;

    @BindView(R.id.ah4)
    public TextView searchHint;

    @BindView(R.id.ahf)
    public View searchView;

    @BindView(R.id.ahg)
    public View searchViewLayout;

    @BindView(R.id.ahh)
    public CardView searchViewLayoutBg;

    @BindView(R.id.hy)
    public View voiceSearchView;

    @BindView(R.id.hx)
    public View downloadButton;

    @BindView(R.id.alc)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ag9)
    public View rootViewLayout;

    @BindView(R.id.aep)
    public View redDot;

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshing();
        // Pauses banner auto-scroll and turns on the static TabletRelativeLayout flag; onResume
        // reverses both.
        LoopDotViewPager.autoScrollPaused = true;
        TabletRelativeLayout.enabled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on resume as well as on download changes, since the downloaded count in
        // preferences may have changed while the fragment was paused.
        updateRedDot();
        LoopDotViewPager.autoScrollPaused = false;
        TabletRelativeLayout.enabled = false;
    }

    public final void updateRedDot() {
        // Episodes whose status is in the list [1], minus the stored downloaded count. For
        // example, 3 - 1 = 2 shows the dot, while 2 - 2 = 0 or any negative result hides it
        // (INVISIBLE keeps its space).
        int downloadingCount = storeState.getDownloadEpisodes().count(Arrays.asList(1));
        int downloadedCount = appPreferences.getInt("pref_downloaded_count", 0);
        int count = downloadingCount - downloadedCount;
        redDot.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void logSummaryClick(Summary summary, String eventSrc) {
        // The source gets a "feat_" prefix, so "banner" is logged as "feat_banner".
        String eventLogSrc = "feat_" + eventSrc;
        eventLogger.logCustomClick(
                summary.getId(),
                summary.getTitle(),
                eventLogSrc);
    }

    @Override
    public void onScrollChanged() {
        // Scroll-change and global-layout callbacks both run this, so it is called often and
        // should stay cheap.
        adapter.reportImpressions();
    }

    @Override
    public void onGlobalLayout() {
        adapter.reportImpressions();
    }

    public void onPullRefresh() {
        // A non-forced reload with the spinner showing, followed by an analytics event.
        loadFeatured(storeState.getPlayerStateValue().toString(), true, false);
        pageTracker.analytics.logEvent("user_action", "pull_down_refresh", "feat");
    }

    public void onChannelRecommend(ChannelRecommendResult result) {
        // Runs after a delay, so it checks the activity first; only then does it fill the
        // recommend row and reset both refresh flags.
        if (getActivity() != null && !getActivity().isFinishing()) {
            List<Channel> channels = ((ChannelRecommendBundle) result.state).getRecommendList();
            adapter.fillRecommendChannels(channels);
            refreshError = false;
            refreshStartTime = 0;
        }
    }

    public void onDownloadsChanged(DownloadEpisodes downloads) throws Exception {
        // The emitted downloads are not read; the dot is recomputed from the store and
        // preferences.
        updateRedDot();
    }

    // The component fills the fragment's and the adapters' @Inject fields.
    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
    }

    public static void logThrowable(Throwable throwable) throws Exception {
        // Logs the throwable together with its message through Timber.
        timber.log.Timber.e(throwable, "throwable %s", new Object[]{throwable.getMessage()});
    }

    public static void logObserveError(Throwable throwable) throws Exception {
        // Logs errors from the summary stream under a fixed tag.
        timber.log.Timber.e(throwable, "observeFeaturedState", new Object[0]);
    }

    public static void logErrorMessage(Throwable throwable) throws Exception {
        // Reads the message and nothing else; after it runs, the search-hint subscription has
        // ended.
        throwable.getMessage();
    }

    public static void ignoreFeatureError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static void ignoreRecommendError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static void ignoreSearchError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * The adapter's way back to this fragment: the recommend row's refresh button reads and sets
     * its refresh state and starts the reload through it.
     */
    public static class AdapterCallback implements FeaturedAdapter.Callback {
        /**
         * Holds a strong reference to the fragment for as long as the adapter keeps this callback.
         */
        public final FeaturedFragment fragment;

        public AdapterCallback(FeaturedFragment fragment) {
            this.fragment = fragment;
        }
    }
}
