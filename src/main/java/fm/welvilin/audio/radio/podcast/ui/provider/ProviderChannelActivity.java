/*
 * Shows one provider's channels as a paged list, with subscribe buttons and click logging.
 * injectComponent fills this activity's and its base class's dependencies from the app component.
 * onCreate then subscribes on the main thread to subscription status and to channel-load states,
 * and requests the first page. Each request passes currentPage as the item offset with a page size
 * of 30, and renderChannelState turns loading, error and data states into adapter updates.
 * currentPage is the shared cursor: onCreate and reloadData reset it to 0, and a matching
 * non-cached response moves it to the adapter's item count.
 */
package fm.welvilin.audio.radio.podcast.ui.provider;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StateObservables;
import app.store.reducers.RootStore;
import app.cache.provider.ProviderChannelRepository;
import app.cache.provider.ProviderChannelRequest;
import app.data.prefs.SyncStore;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.ui.Throttler;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;

import javax.inject.Inject;

import fm.welvilin.live.ui.coin.CoinInjectorNamesKt;

import timber.log.Timber;

@Route(path = "/app/provider/channels")
public class ProviderChannelActivity extends ChannelBaseActivity {
    /**
     * Appended to every analytics and subscription source string built here, so a null extra shows
     * up as the text "null" in those strings.
     */
    @Autowired
    public String providerId;

    /**
     * Used as the screen title in onCreate.
     */
    @Autowired
    public String providerName;

    /**
     * Assigned a new Throttler in injectComponent rather than from the graph; onCreate sets its
     * interval to 100.
     */
    @Inject
    public Throttler impTracker;
    @Inject
    public DataManager dataManager;
    /**
     * Comes from the same storeState() component method as the base class's dbHelper.
     */
    @Inject
    public RootStore subscribedStore;
    /**
     * The single channel stream: loadChannels feeds requests into it and onCreate subscribes to
     * its load states.
     */
    @Inject
    public StateObservables channelLoader;
    /**
     * A separate ChannelSubscriptionManager from the one handed to the adapter, though it is built
     * from the same component dependencies.
     */
    @Inject
    public ChannelSubscriptionManager impLogger;

    /**
     * Any component method returning null makes Preconditions.checkNotNull throw a
     * NullPointerException. The injection therefore fails at the first missing dependency and
     * leaves later fields unset.
     */
    @Override
    public void injectComponent(Marker marker) {
        // The marker must be an AppComponentImpl.FeatureInjector; anything else throws
        // ClassCastException here.
        ProviderChannelInjector injector = new ProviderChannelInjector((AppComponentImpl.FeatureInjector) marker);
        AnalyticsLogger analyticsLogger = injector.component.appComponent.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        this.analyticsLogger = analyticsLogger;
        EpisodeDownloadController episodeDownloadController = injector.component.appComponent.episodeDownloadController();
        Preconditions.checkNotNull(episodeDownloadController, "Cannot return null from a non-@Nullable component method");
        this.episodeManager = episodeDownloadController;
        ContentEventLogger contentEventLogger = injector.component.appComponent.contentEventLogger();
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        this.contentEventLogger = contentEventLogger;
        AppPreferences appPreferences = injector.component.appComponent.appPreferences();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        this.preferenceStore = appPreferences;
        RemoteConfigRepository remoteConfigRepository = injector.component.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfigRepository, "Cannot return null from a non-@Nullable component method");
        this.remoteConfig = remoteConfigRepository;
        RootStore storeState = injector.component.appComponent.storeState();
        Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
        this.dbHelper = storeState;
        StoreHelper storeHelper = injector.component.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
        this.storeHelper = storeHelper;
        WelviLinPlayer player = injector.component.appComponent.player();
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        this.player = player;
        Preconditions.checkNotNull(injector.component.appComponent.lifecycleLogger(), "Cannot return null from a non-@Nullable component method");
        ThemeManager themeManager = injector.component.appComponent.themeManager();
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        this.themeHelper = themeManager;
        EpisodeHelper episodeHelper = injector.component.appComponent.episodeHelper();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        this.episodeHelper = episodeHelper;
        ChannelHelper channelHelper = injector.component.appComponent.channelHelper();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        this.channelHelper = channelHelper;
        SyncStore syncStore = injector.component.appComponent.syncStore();
        Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
        this.mediaHelper = syncStore;
        MediaFocusSource mediaFocusSource = injector.component.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(mediaFocusSource, "Cannot return null from a non-@Nullable component method");
        this.mediaFocusProvider = mediaFocusSource;
        MeditationManager meditationManager = injector.component.appComponent.meditationManager();
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
        this.meditationManager = meditationManager;
        RxEventBus rxEventBus = injector.component.appComponent.rxEventBus();
        Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = rxEventBus;
        Activity activity = injector.module.activity;
        // The payment helper takes the module's activity and the injector's feature.
        this.paymentHelper = CoinInjectorNamesKt.createPaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, injector.feature);
        ThemeManager themeManager1 = injector.component.appComponent.themeManager();
        Preconditions.checkNotNull(themeManager1, "Cannot return null from a non-@Nullable component method");
        RootStore storeState1 = injector.component.appComponent.storeState();
        Preconditions.checkNotNull(storeState1, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger analyticsLogger1 = injector.component.appComponent.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger1, "Cannot return null from a non-@Nullable component method");
        SyncStore syncStore1 = injector.component.appComponent.syncStore();
        Preconditions.checkNotNull(syncStore1, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository remoteConfigRepository1 = injector.component.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfigRepository1, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager = injector.component.appComponent.preferencesManager();
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method");
        StoreHelper storeHelper1 = injector.component.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper1, "Cannot return null from a non-@Nullable component method");
        // This manager only goes into the adapter below; button clicks handled in this activity
        // use impLogger instead.
        ChannelSubscriptionManager channelSubscriptionManager = new ChannelSubscriptionManager(
                storeState1, analyticsLogger1, syncStore1, remoteConfigRepository1, preferencesManager, storeHelper1);
        RootStore storeState2 = injector.component.appComponent.storeState();
        Preconditions.checkNotNull(storeState2, "Cannot return null from a non-@Nullable component method");
        this.adapter = new ChannelBaseAdapter(themeManager1, channelSubscriptionManager, storeState2);
        Throttler impTracker = new Throttler();
        this.impTracker = impTracker;
        DataManager dataManager = injector.component.appComponent.dataManager();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        this.dataManager = dataManager;
        RootStore storeState3 = injector.component.appComponent.storeState();
        Preconditions.checkNotNull(storeState3, "Cannot return null from a non-@Nullable component method");
        this.subscribedStore = storeState3;
        StateObservables stateObservables = injector.component.appComponent.stateObservables();
        Preconditions.checkNotNull(stateObservables, "Cannot return null from a non-@Nullable component method");
        this.channelLoader = stateObservables;
        RootStore storeState4 = injector.component.appComponent.storeState();
        Preconditions.checkNotNull(storeState4, "Cannot return null from a non-@Nullable component method");
        AnalyticsLogger analyticsLogger2 = injector.component.appComponent.analyticsLogger();
        Preconditions.checkNotNull(analyticsLogger2, "Cannot return null from a non-@Nullable component method");
        SyncStore syncStore2 = injector.component.appComponent.syncStore();
        Preconditions.checkNotNull(syncStore2, "Cannot return null from a non-@Nullable component method");
        RemoteConfigRepository remoteConfigRepository2 = injector.component.appComponent.remoteConfigRepository();
        Preconditions.checkNotNull(remoteConfigRepository2, "Cannot return null from a non-@Nullable component method");
        PreferencesManager preferencesManager1 = injector.component.appComponent.preferencesManager();
        Preconditions.checkNotNull(preferencesManager1, "Cannot return null from a non-@Nullable component method");
        StoreHelper storeHelper3 = injector.component.appComponent.storeHelper();
        Preconditions.checkNotNull(storeHelper3, "Cannot return null from a non-@Nullable component method");
        ChannelSubscriptionManager impLogger = new ChannelSubscriptionManager(
                storeState4, analyticsLogger2, syncStore2, remoteConfigRepository2, preferencesManager1, storeHelper3);
        this.impLogger = impLogger;
        Preconditions.checkNotNull(injector.component.appComponent.syncStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Repeated taps are ignored whenever impTracker.tryAcquire() refuses. For a subscribed channel
     * the click goes to subscribeChannel with source "imp". Otherwise it is passed on only when
     * checkSubscriptionLimit allows it, with a source such as "imp_provider_list_42" for
     * providerId "42".
     */
    @Override
    public void onChannelButtonClicked(Channel channel) {
        if (!impTracker.tryAcquire()) return;

        // Membership is checked against the store's current subscribed cids, not against the
        // adapter's copy.
        if (subscribedStore.getSubscribedStatus().getCids().contains(channel.getCid())) {
            impLogger.subscribeChannel(this, channel, "imp", true, false);
        } else {
            if (impLogger.checkSubscriptionLimit(this)) {
                impLogger.onChannelSubscribed(channel, "imp_provider_list_" + providerId);
            }
        }
    }

    /**
     * Opens the channel's detail page with source "provider_list_" plus providerId, then records
     * "channel_clk" both through the usage tracker and as an analytics event carrying the same
     * source and the channel's cid.
     */
    @Override
    public void onChannelClicked(Channel channel) {
        RouteLauncher.openChannelDetail(channel, "", "", "provider_list_" + providerId);
        //EventLog
        analyticsLogger.trackDailyUsageLimit("channel_clk");
        analyticsLogger.analytics.logEvent("channel_clk", "provider_list_" + providerId, channel.getCid());
    }

    /**
     * Installed as the adapter's tracker in onCreate, so the adapter calls it per channel. It logs
     * the provider-list source together with the channel's cid and title.
     */
    public void reportChannelClick(Channel channel) {
        contentEventLogger.logChannelEvent("provider_list_" + providerId, channel.getCid(), channel.getTitle());
    }


    /**
     * Uses adapter, impTracker, subscribedStore and channelLoader, so injectComponent must have
     * assigned them before this runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(providerName);
        // The throttle interval must be set before any button click reaches
        // onChannelButtonClicked.
        impTracker.intervalMillis = 100;
        adapter.tracker = this::reportChannelClick;

        //subscribed state
        subscribedStore
                .observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSubscribedChannelsChanged, ProviderChannelActivity::logThrowable);

        // The only place this activity reacts to load states; loadChannels itself discards its
        // subscription.
        channelLoader
                .observeCategories()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::renderChannelState, ProviderChannelActivity::logNetworkStateError);

        // The header view stands in as the empty view until the first state arrives, and
        // currentPage restarts at offset 0.
        adapter.setEmptyView(headerView);
        currentPage = 0;
        loadChannels();
    }

    /**
     * Keeps the adapter's subscribed ids in step with the store so button states refresh.
     */
    public void onSubscribedChannelsChanged(SubscribedChannelStatus status) throws Exception {
        adapter.updateSubscribedIds(status.getCids());
    }

    /**
     * Static with the RxJava Consumer shape so it can be passed as a method reference.
     */
    public static void logThrowable(Throwable throwable) throws Exception {
        Timber.e(throwable, "throwable %s", throwable.getMessage());
    }

    /**
     * Logs errors from the channel-state stream; the stream terminates after an error, so later
     * loads are no longer rendered.
     */
    public static void logNetworkStateError(Throwable throwable) throws Exception {
        Timber.e(throwable, "observeNetworkChannelsState");
    }

    /**
     * Requests up to 30 channels starting at item offset currentPage. For example, after a first
     * page of 30 the next call asks for offset 30.
     */
    public final void loadChannels() {
        channelLoader
                .transform(new ProviderChannelRepository.ProviderChannelSource(dataManager, providerId, currentPage, 30))
                .subscribe();
    }

    /**
     * currentPage already points past the loaded items, so load-more just repeats loadChannels.
     */
    @Override
    public void loadMoreData() {
        loadChannels();
    }

    /**
     * Same reset as onCreate: placeholder view, offset 0, then the first page is requested again.
     */
    @Override
    public void reloadData() {
        adapter.setEmptyView(headerView);
        currentPage = 0;
        loadChannels();
    }

    /**
     * Loading shows the header placeholder. An error shows emptyView on the first page, or a
     * load-more failure on later ones. Data is either placed or dropped as described below, then
     * currentPage and the empty view are brought up to date.
     */
    public final void renderChannelState(@NonNull ProviderChannelRequest request) {
        if (request.loading) {
            adapter.setEmptyView(headerView);
        } else if (request.error) {
            if (currentPage == 0) {
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreFail();
            }
        } else {
            // A non-null state must be a ProviderChannel, or the cast throws ClassCastException.
            if (request.state != null) {
                List<Channel> channelList = ((ProviderChannel) request.state).getChannelList();
                if (channelList != null) {
                    // First-page data replaces the list and clears recorded impression views. A
                    // later page is appended only when its offset equals currentPage, so a
                    // response for any other offset is dropped.
                    if (currentPage == 0 && request.offset == 0) {
                        channelList.size();
                        adapter.impressionViews.clear();
                        adapter.setNewData(channelList);
                    } else {
                        channelList.size();
                        if (currentPage == request.offset) {
                            adapter.appendChannels(channelList);
                        }
                    }

                    // Cached responses leave the load-more footer alone. A fresh empty page ends
                    // paging, and a fresh non-empty one completes this load.
                    if (!request.cached) {
                        if (channelList.size() == 0) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A fresh response with no channel list ends paging.
                    if (!request.cached) {
                        adapter.loadMoreEnd(true);
                    }
                }
            }

            // Worked case: with currentPage 30, a fresh offset-30 response of 30 channels makes
            // the list 60, so currentPage becomes 60. A cached offset-0 response fills the list
            // but keeps currentPage at 0, so the later fresh offset-0 response replaces it.
            if (!request.cached) {
                // A stale response for another offset leaves it alone, so a reload's offset 0
                // result still replaces the list.
                if (request.offset == currentPage) {
                    currentPage = adapter.getData().size();
                }
            }

            // Runs even when the state was null, so an empty first page ends on emptyView.
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

}
