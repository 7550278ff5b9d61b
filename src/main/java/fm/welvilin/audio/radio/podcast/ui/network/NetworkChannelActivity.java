package fm.welvilin.audio.radio.podcast.ui.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.network.content.PublisherChannelBundleResult;
import app.network.content.PublisherChannelLoader;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.audio.radio.podcast.core.di.component.impl.ActivityComponentImpl;
import app.audio.radio.podcast.core.ui.base.ActivityHelper;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.ui.Throttler;
import dagger.internal.Preconditions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/app/network/channel")
public class NetworkChannelActivity
        extends ChannelBaseActivity<NetworkChannelAdapter> {
    public String searchKeyword = "";
    @Inject
    public Throttler rateLimiter;
    @Inject
    public DataManager dataManager;
    @Inject
    public RootStore subscriptionStore;
    @Inject
    public StateObservables channelLoader;
    @Inject
    public ChannelSubscriptionManager impressionTracker;

    @Autowired(name = "networkId")
    public String networkId;

    @Autowired(name = "name")
    public String networkName;

    @Autowired(name = "country")
    public String country;

    public int offset;

    /**
     * Wires this screen by hand from the activity component. It also creates adapter and
     * rateLimiter, which onCreate dereferences, so this must run before onCreate.
     */
    @Override
    public void setupComponent(ActivityComponent component) {
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
        AnalyticsLogger logger = activityComponent.parent.appComponent.analyticsLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = logger;
        EpisodeDownloadController downloadController = activityComponent.parent.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeDownloadController = downloadController;
        ContentEventLogger eventLogger = activityComponent.parent.appComponent.contentEventLogger();
        Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        SyncStore sync = activityComponent.parent.appComponent.syncStore();
        Preconditions.checkNotNull(sync, "Cannot return null from a non-@Nullable component method");
        syncStore = sync;
        RemoteConfigRepository remoteConfig = activityComponent.parent.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        remoteConfigRepository = remoteConfig;
        RootStore state = activityComponent.parent.appComponent.storeState();
        Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
        storeState = state;
        StoreHelper helper = activityComponent.parent.appComponent.storeHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = activityComponent.parent.appComponent.player();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        Preconditions.checkNotNull(activityComponent.parent.appComponent.localDatabase(), "Cannot return null from a non-@Nullable component method");
        ThemeManager theme = activityComponent.parent.appComponent.themeManager();
        Preconditions.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeManager = theme;
        EpisodeHelper episodes = activityComponent.parent.appComponent.episodeHelper();
        Preconditions.checkNotNull(episodes, "Cannot return null from a non-@Nullable component method");
        episodeHelper = episodes;
        ChannelHelper channels = activityComponent.parent.appComponent.channelHelper();
        Preconditions.checkNotNull(channels, "Cannot return null from a non-@Nullable component method");
        channelHelper = channels;
        AppPreferences preferences = activityComponent.parent.appComponent.appPreferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        appPreferences = preferences;
        MediaFocusSource focusSource = activityComponent.parent.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusSource = focusSource;
        MeditationManager meditation = activityComponent.parent.appComponent.meditationManager();
        Preconditions.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditation;
        RxEventBus bus = activityComponent.parent.appComponent.rxEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxEventBus = bus;
        Activity activity = activityComponent.module.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        activityHelper = new ActivityHelper(activity);
        ThemeManager adapterTheme = activityComponent.parent.appComponent.themeManager();
        Preconditions.checkNotNull(adapterTheme, "Cannot return null from a non-@Nullable component method");
        RootStore subscriptionState = activityComponent.parent.appComponent.storeState();
        Preconditions.checkNotNull(subscriptionState, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger subscriptionLogger = activityComponent.parent.appComponent.analyticsLogger();
        Preconditions.checkNotNull(subscriptionLogger, "Cannot return null from a non-@Nullable component method");
        AppPreferences subscriptionPreferences = activityComponent.parent.appComponent.appPreferences();
        Preconditions.checkNotNull(subscriptionPreferences, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository subscriptionConfig = activityComponent.parent.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(subscriptionConfig, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = activityComponent.parent.appComponent.preferencesManager();
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper subscriptionStoreHelper = activityComponent.parent.appComponent.storeHelper();
        Preconditions.checkNotNull(subscriptionStoreHelper, "Cannot return null from a non-@Nullable component method");
        // The adapter gets its own ChannelSubscriptionManager, separate from impressionTracker, so
        // the two share no instance.
        ChannelSubscriptionManager adapterSubscriptionManager = new ChannelSubscriptionManager(subscriptionState,
                subscriptionLogger, subscriptionPreferences, subscriptionConfig, preferencesManager, subscriptionStoreHelper);
        RootStore adapterState = activityComponent.parent.appComponent.storeState();
        Preconditions.checkNotNull(adapterState, "Cannot return null from a non-@Nullable component method");
        adapter = new NetworkChannelAdapter(adapterTheme, adapterSubscriptionManager, adapterState);
        // Replaces any injected Throttler. onCreate sets its interval afterwards.
        rateLimiter = new Throttler();
        DataManager manager = activityComponent.parent.appComponent.dataManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        dataManager = manager;
        RootStore subscribedState = activityComponent.parent.appComponent.storeState();
        Preconditions.checkNotNull(subscribedState, "Cannot return null from a non-@Nullable component method");
        subscriptionStore = subscribedState;
        StateObservables observables = activityComponent.parent.appComponent.stateObservables();
        Preconditions.checkNotNull(observables, "Cannot return null from a non-@Nullable component method");
        channelLoader = observables;
        RootStore trackerState = activityComponent.parent.appComponent.storeState();
        Preconditions.checkNotNull(trackerState, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger trackerLogger = activityComponent.parent.appComponent.analyticsLogger();
        Preconditions.checkNotNull(trackerLogger, "Cannot return null from a non-@Nullable component method");
        AppPreferences trackerPreferences = activityComponent.parent.appComponent.appPreferences();
        Preconditions.checkNotNull(trackerPreferences, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository trackerConfig = activityComponent.parent.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(trackerConfig, "Cannot return null from a non-@Nullable component method");
        PreferencesManager trackerPreferencesManager = activityComponent.parent.appComponent.preferencesManager();
        Preconditions.checkNotNull(trackerPreferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper trackerStoreHelper = activityComponent.parent.appComponent.storeHelper();
        Preconditions.checkNotNull(trackerStoreHelper, "Cannot return null from a non-@Nullable component method");
        // This is the instance used by onChannelButtonClicked.
        impressionTracker = new ChannelSubscriptionManager(trackerState, trackerLogger, trackerPreferences,
                trackerConfig, trackerPreferencesManager, trackerStoreHelper);
        Preconditions.checkNotNull(activityComponent.parent.appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Passes the subscribed cids to the adapter so channel buttons follow subscription changes.
     */
    public void onSubscriptionChanged(final SubscribedChannelStatus data) throws Exception {
        adapter.updateSubscribedIds(data.getCids());
    }

    /**
     * Throttled, so repeated taps inside the interval are ignored.
     */
    @Override
    public void onChannelButtonClicked(Channel channel) {
        if (!rateLimiter.tryAcquire()) {
            return;
        }
        SubscribedChannelStatus status = subscriptionStore.getSubscribedStatus();

        // Already-subscribed channels go through subscribeChannel. Others are subscribed only if
        // checkSubscriptionLimit allows it, tagged with this network.
        if (status.getCids().contains(channel.getCid())) {
            impressionTracker.subscribeChannel(
                    this, channel, "imp", true, false);
        } else {
            if (impressionTracker.checkSubscriptionLimit(this)) {
                impressionTracker.onChannelSubscribed(channel, "imp_net_" + networkId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(networkName);
        rateLimiter.interval = 100;

        adapter.tracker = this::onChannelSelected;
        // Inflated against the list for layout params but not attached; the adapter adds it as its
        // header.
        View header = LayoutInflater.from(this)
                .inflate(R.layout.jt, mRecyclerView, false);
        adapter.headerHolder = new NetworkChannelAdapter.ChannelHeaderViewHolder(header);
        adapter.headerHolder.searchOpenBtn.setOnClickListener(adapter::onSearchOpenClick);
        adapter.headerHolder.searchCloseBtn.setOnClickListener(adapter::onSearchCloseClick);
        adapter.headerHolder.searchEdit.setOnEditorActionListener(adapter::onSearchEditorAction);
        adapter.setHeaderView(header);

        // The keyword is stored here, not in the adapter. Any change, including clearing it,
        // reloads from the start.
        adapter.searchListener = new NetworkChannelAdapter.SearchListener() {
            @Override
            public void onSearch(EditText editText, String keyword) {
                searchKeyword = keyword;
                reloadData();
            }

            @Override
            public String getSearchKeyword() {
                return searchKeyword;
            }
        };

        // Both streams end with the activity lifecycle. The empty error handlers stop RxJava from
        // rethrowing errors.
        subscriptionStore.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscriptionChanged, throwable -> {
                });

        channelLoader.observeNetworkSummary()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPublisherChanged, throwable -> {
                });

        reloadData();
    }

    /**
     * Does nothing when no keyword is set. Requests 30 results from offset, sorted by relevance
     * and limited to this network. The request is dropped on DESTROY.
     */
    @SuppressLint("CheckResult")
    public final void searchChannels() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            dataManager.api
                    .getNetworkSearchChannelsByKeyword(dataManager.rootStore.getCountry().code, searchKeyword,
                            String.valueOf(30), String.valueOf(offset), "relevance", networkId)
                    .map(ResultDataMapper.INSTANCE)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSearchResult, this::onSearchError);
        }
    }

    /**
     * Search mode only. offset counts the channels received so far: 0, then 30, then 60 after two
     * full pages.
     */
    public final void handleSearchResult(SearchChannelBundle bundle) {

        if (bundle != null) {
            List<Channel> list = bundle.getChannelList();

            if (list != null && list.size() > 0) {
                // A first page replaces the list. reportedCids is cleared only together with a
                // replacement, never on append.
                if (offset == 0) {
                    adapter.reportedCids.clear();
                    adapter.setNewData(list);
                } else {
                    adapter.appendChannels(list);
                }
            } else {
                // An empty first page shows noDataView. An empty later page only ends load-more.
                if (offset == 0) {
                    adapter.reportedCids.clear();
                    adapter.setNewData(new ArrayList<>());
                    adapter.setHeaderAndEmpty(true);
                    adapter.setEmptyView(noDataView);
                }
            }

            // Fewer than 30 results means no further page.
            if (list!= null && list.size() >= 30) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }

            offset += list.size();
        } else {
            // A null bundle is treated like a failure: the error view on the first page, a
            // load-more failure afterwards.
            if (offset == 0) {
                adapter.setHeaderAndEmpty(true);
                adapter.reportedCids.clear();
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreFail();
            }
        }

    }

    /**
     * Same handling as a null bundle in handleSearchResult.
     */
    public void onSearchError(Throwable e1) throws Exception {
        if (offset == 0) {
            adapter.setHeaderAndEmpty(true);
            adapter.reportedCids.clear();
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * The stream is subscribed without handlers. This screen renders its results in
     * onPublisherChanged, which is fed by observeNetworkSummary.
     */
    public final void loadChannels() {
        channelLoader.observePublisherChannels(
                new PublisherChannelLoader.PublisherChannelSource(dataManager, country, networkId, currentPage, 30))
                .subscribe();
    }

    /**
     * Browse mode only. currentPage holds the number of items loaded, not a page index: after two
     * full pages of 30 it is 60.
     */
    public final void onPublisherChanged(@NonNull PublisherChannelBundleResult result) {
        // While loading, headerView is used as the empty view, so only the header shows.
        if (result.loading) {
            adapter.setHeaderAndEmpty(false);
            adapter.setEmptyView(headerView);
        } else {
            if (result.error) {
                // A failed first request replaces the list with the error view. Later failures
                // only mark load-more as failed.
                if (currentPage == 0) {
                    adapter.setHeaderAndEmpty(false);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreFail();
                }
            } else {
                if (result.bundle != null) {
                    // Publisher header data is applied only on the first request. A non-empty
                    // title replaces the networkName set in onCreate.
                    if (currentPage == 0 && result.bundle.getPublisher() != null) {

                        Publisher publisher = result.bundle.getPublisher();
                        adapter.publisherChannelCount = publisher.getCount();

                        if (!TextUtils.isEmpty(publisher.getTitle())) {
                            setTitle(publisher.getTitle());
                        }
                    }

                    List<Channel> list = result.bundle.getChannelList();
                    if (list != null) {
                        // A first-page result replaces the list. A later page is appended only if
                        // it matches the current cursor, so results for any other cursor are
                        // dropped.
                        if (currentPage == 0 && result.page == 0) {
                            adapter.reportedCids.clear();
                            adapter.setNewData(list);
                        } else {
                            if (currentPage == result.page) {
                                adapter.appendChannels(list);
                            }
                        }
                        // Cached results neither change the load-more state nor advance
                        // currentPage, so the fresh result for the same cursor is still accepted.
                        // A page shorter than 30 marks the end.
                        if (!result.cached) {
                            if (list.size() < 30) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }

                if (!result.cached) {
                    currentPage = adapter.getData().size();
                }

                // Checked after every non-error result, so an empty list shows noDataView whatever
                // the branch above did.
                if (adapter.getData().size() <= 0) {
                    adapter.setHeaderAndEmpty(false);
                    adapter.setEmptyView(noDataView);
                }

            }
        }
    }

    /**
     * The "net_" plus networkId tag is used both as the route source and in the click event.
     */
    @Override
    public void onChannelClicked(Channel channel) {
        RouteLauncher.openChannelDetail(channel,
                "", "", "net_" + networkId);

        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        String key = "net_" + networkId;
        String cid = channel.getCid();
        analyticsLogger.trackDailyUsageLimit("channel_clk");
        analyticsLogger.analytics.logEvent("channel_clk", key, cid);
    }

    public void onChannelSelected(Channel channel) {
        contentEventLogger.logChannelSelected("net_" + networkId, channel.getCid(), channel.getTitle());
    }

    /**
     * The mode follows the keyword: empty means browse with currentPage, otherwise search with
     * offset.
     */
    @Override
    public void loadMoreData() {
        if (TextUtils.isEmpty(searchKeyword)) {
            loadChannels();
        } else {
            searchChannels();
        }
    }

    /**
     * Resets only the cursor of the active mode and shows headerView while the first page loads.
     */
    @Override
    public void reloadData() {
        adapter.setEmptyView(headerView);

        if (TextUtils.isEmpty(searchKeyword)) {
            currentPage = 0;
            loadChannels();
        } else {
            offset = 0;
            searchChannels();
        }
    }
}
