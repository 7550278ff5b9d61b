/*
 * Builds DeepLinkRouter instances from fifteen injected providers. The constructor only stores the
 * providers, and nothing is resolved until get() is called. Each get() call asks every provider
 * for one value and passes the results to a new DeepLinkRouter. Providers that hand out fresh
 * objects therefore give each router its own dependencies, while scoped providers let routers
 * share them.
 */
package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.live.ui.LiveEnv;

import javax.inject.Provider;

import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.WelviLinEventLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.store.EpisodePlayer;
import app.store.reducers.StoreState;
import app.subscribe.ChannelSubscriptionManager;

public final class EpisodeStoreFactory implements l3.a.b {
    /**
     * Supplies the Boolean passed as the first DeepLinkRouter argument. Each field below lines up
     * with one router constructor parameter by position.
     */
    public final Provider<Boolean> flagProvider;
    public final Provider<DataManager> dataManagerProvider;
    /**
     * Supplies the StoreState, which is the third router argument; go by the declared type rather
     * than the field name.
     */
    public final Provider<StoreState> appPreferencesProvider;
    public final Provider<WelviLinEventLogger> playbackControllerProvider;
    public final Provider<ContentEventLogger> contentEventLoggerProvider;
    /**
     * Supplies the EpisodePlayer, which is the sixth router argument.
     */
    public final Provider<EpisodePlayer> downloadManagerProvider;
    public final Provider<ChannelSubscriptionManager> episodeCacheProvider;
    public final Provider<ChannelHelper> channelHelperProvider;
    public final Provider<ContentCache> sortOrderProvider;
    public final Provider<EpisodeDownloadController> channelRepositoryProvider;
    public final Provider<SyncStore> playerEventBusProvider;
    public final Provider<RemoteConfigRepository> searchHistoryProvider;
    public final Provider<LiveEnv> liveEnvProvider;
    public final Provider<AppPreferences> playerQueueProvider;
    public final Provider<RxEventBus> rxEventBusProvider;

    /**
     * Stores each provider unchanged and calls none of them. The parameter order must stay in step
     * with the argument order in get(), because the fields reach DeepLinkRouter by position.
     */
    public EpisodeStoreFactory(Provider<Boolean> flagProvider, Provider<DataManager> dataManagerProvider, Provider<StoreState> appPreferencesProvider, Provider<WelviLinEventLogger> playbackControllerProvider, Provider<ContentEventLogger> contentEventLoggerProvider, Provider<EpisodePlayer> downloadManagerProvider, Provider<ChannelSubscriptionManager> episodeCacheProvider, Provider<ChannelHelper> channelHelperProvider, Provider<ContentCache> sortOrderProvider, Provider<EpisodeDownloadController> channelRepositoryProvider, Provider<SyncStore> playerEventBusProvider, Provider<RemoteConfigRepository> searchHistoryProvider, Provider<LiveEnv> liveEnvProvider, Provider<AppPreferences> playerQueueProvider, Provider<RxEventBus> rxEventBusProvider) {
        this.flagProvider = flagProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.contentEventLoggerProvider = contentEventLoggerProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.episodeCacheProvider = episodeCacheProvider;
        this.channelHelperProvider = channelHelperProvider;
        this.sortOrderProvider = sortOrderProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.playerEventBusProvider = playerEventBusProvider;
        this.searchHistoryProvider = searchHistoryProvider;
        this.liveEnvProvider = liveEnvProvider;
        this.playerQueueProvider = playerQueueProvider;
        this.rxEventBusProvider = rxEventBusProvider;
    }

    @Override
    public Object get() {
        // Calls each provider's get() left to right in field order, then constructs the router. An
        // exception from any provider propagates to the caller, and no router is built. Every call
        // returns a new router instance.
        return new DeepLinkRouter(this.flagProvider.get(), this.dataManagerProvider.get(), this.appPreferencesProvider.get(), this.playbackControllerProvider.get(), this.contentEventLoggerProvider.get(), this.downloadManagerProvider.get(), this.episodeCacheProvider.get(), this.channelHelperProvider.get(), this.sortOrderProvider.get(), this.channelRepositoryProvider.get(), this.playerEventBusProvider.get(), this.searchHistoryProvider.get(), this.liveEnvProvider.get(), this.playerQueueProvider.get(), this.rxEventBusProvider.get());
    }
}
