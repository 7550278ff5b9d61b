/*
 * Dagger factory for ChannelSubscriptionManager. It keeps one Provider for each constructor
 * dependency, and each call to get asks every provider again and builds a new manager from the
 * results. No instance is held here, so what one call returns is never reused by the next.
 */
package app.subscribe;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import app.store.reducers.RootStore;

public final class ChannelSubscriptionManagerFactory implements dagger.internal.Factory {

    /**
     * Provider names follow the constructor's parameter names rather than the manager's fields:
     * analyticsNewProvider feeds analytics, userDbDaoProvider becomes subscriptionDao, and
     * userStoreProvider becomes subscribedStore.
     */
    public final Provider<RootStore> userStoreProvider;
    public final Provider<AnalyticsLogger> analyticsNewProvider;
    public final Provider<SyncStore> userDbDaoProvider;
    public final Provider<RemoteConfigRepository> remoteConfigProvider;
    public final Provider<PreferencesManager> preferencesManagerProvider;
    public final Provider<StoreHelper> storeHelperProvider;

    public ChannelSubscriptionManagerFactory(Provider<RootStore> userStoreProvider,
                                             Provider<AnalyticsLogger> analyticsNewProvider,
                                             Provider<SyncStore> userDbDaoProvider,
                                             Provider<RemoteConfigRepository> remoteConfigProvider,
                                             Provider<PreferencesManager> preferencesManagerProvider,
                                             Provider<StoreHelper> storeHelperProvider) {
        this.userStoreProvider = userStoreProvider;
        this.analyticsNewProvider = analyticsNewProvider;
        this.userDbDaoProvider = userDbDaoProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.storeHelperProvider = storeHelperProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow the constructor's order: root store, analytics, sync store, remote
        // config, preferences, store helper. Several share no type, so a swap would not compile,
        // but keep the order when adding dependencies.
        return new ChannelSubscriptionManager(userStoreProvider.get(), analyticsNewProvider.get(),
                userDbDaoProvider.get(),
                remoteConfigProvider.get(),
                preferencesManagerProvider.get(),
                storeHelperProvider.get());
    }
}
