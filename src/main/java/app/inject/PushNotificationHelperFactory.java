/*
 * Dagger factory that builds PushNotificationHelper by hand. The context and store providers
 * supply the constructor arguments, then the rxBus, dataManager, pushRepository and cache fields
 * are filled from their providers. Each get() call queries every provider again and constructs a
 * new helper.
 */
package app.inject;

import android.content.Context;

import javax.inject.Provider;

import app.store.reducers.RootStore;
import app.core.ui.AppPreferences;
import app.config.remote.RemoteConfigRepository;

import dagger.internal.Factory;

public final class PushNotificationHelperFactory implements Factory {
    public final Provider<RootStore> accountManagerProvider;
    public final Provider<NotificationLruCache> cacheProvider;
    public final Provider<Context> contextProvider;
    public final Provider<RemoteConfigRepository> dataManagerProvider;
    public final Provider<AppPreferences> pushRepositoryProvider;
    public final Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> rxBusProvider;

    /**
     * The argument order (context, store, entity store, config, preferences, cache) must match the
     * callers that construct this factory.
     */
    public PushNotificationHelperFactory(Provider<Context> contextProvider, Provider<RootStore> accountManagerProvider, Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> rxBusProvider, Provider<RemoteConfigRepository> dataManagerProvider, Provider<AppPreferences> pushRepositoryProvider, Provider<NotificationLruCache> cacheProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.rxBusProvider = rxBusProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // The constructor only creates channels, so it runs safely before dataManager,
        // pushRepository and cache are assigned below. Those fields stay null until then.
        PushNotificationHelper pushNotificationHelper = new PushNotificationHelper((Context) this.contextProvider.get(), (RootStore) this.accountManagerProvider.get());
        pushNotificationHelper.rxBus = this.rxBusProvider.get();
        pushNotificationHelper.dataManager = (RemoteConfigRepository) this.dataManagerProvider.get();
        pushNotificationHelper.pushRepository = (AppPreferences) this.pushRepositoryProvider.get();
        pushNotificationHelper.cache = (NotificationLruCache) this.cacheProvider.get();
        return pushNotificationHelper;
    }
}
