/*
 * Builds a new HeaderInterceptor each time get runs. It fetches the application, event bus, root
 * store and preferences from their providers in that order, then hands them to the constructor in
 * a different order: root store, application, preferences, event bus.
 */
package app.di.factory;

import android.app.Application;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;

public final class ManagerFactory implements dagger.internal.Factory {
  public final CacheModule module;
  public final Provider<Application> applicationProvider;
  public final Provider<RxEventBus> rxEventBusProvider;
  public final Provider<RootStore> rootStoreProvider;
  public final Provider<AppPreferences> helperProvider;
  public final Provider<Boolean> flagProvider;

  public ManagerFactory(
    CacheModule module,
    Provider<Application> applicationProvider,
    Provider<RxEventBus> rxEventBusProvider,
    Provider<RootStore> rootStoreProvider,
    Provider<AppPreferences> helperProvider,
    Provider<Boolean> flagProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.rootStoreProvider = rootStoreProvider;
    this.helperProvider = helperProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public Object get() {
    // Each provider is asked exactly once per call, so the scoping of those providers decides
    // whether interceptors share the same store and bus instances.
    Application application = applicationProvider.get();
    RxEventBus rxEventBus = rxEventBusProvider.get();
    RootStore rootStore = rootStoreProvider.get();
    AppPreferences helper = helperProvider.get();
    // the flag is read but not passed on
    flagProvider.get().booleanValue();
    // A freshly constructed object is never null, so the check below only upholds the declared
    // non-null contract.
    HeaderInterceptor interceptor = new HeaderInterceptor(rootStore, application, helper, rxEventBus);
    dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }
}
