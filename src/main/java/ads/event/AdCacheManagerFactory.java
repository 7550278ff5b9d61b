/*
 * Dagger factory that builds AdCacheManager from seven providers, one for each constructor
 * argument, passed in the constructor's order. Each get() asks every provider again and constructs
 * a new manager, so keeping a single instance is left to the caller.
 */
package ads.event;

import android.content.Context;

import dagger.internal.Factory;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;

public final class AdCacheManagerFactory implements Factory<AdCacheManager> {
   public final Provider<Context> contextProvider;
   public final Provider<RootStore> rootStoreProvider;
   public final Provider<RemoteConfigRepository> remoteConfigProvider;
   public final Provider<AppPreferences> preferencesHelperProvider;
   public final Provider<RxEventBus> eventBusProvider;
   public final Provider<ContentEventLogger> loggerProvider;
   /**
    * Boxed because providers yield objects; get() unboxes it, so a null from this provider throws
    * NullPointerException.
    */
   public final Provider<Boolean> debugProvider;

   /**
    * Only stores the providers; none of them is called until get().
    */
   public AdCacheManagerFactory(Provider<Context> contextProvider, Provider<RootStore> rootStoreProvider, Provider<RemoteConfigRepository> remoteConfigProvider, Provider<AppPreferences> preferencesHelperProvider, Provider<RxEventBus> eventBusProvider, Provider<ContentEventLogger> loggerProvider, Provider<Boolean> debugProvider) {
      this.contextProvider = contextProvider;
      this.rootStoreProvider = rootStoreProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.preferencesHelperProvider = preferencesHelperProvider;
      this.eventBusProvider = eventBusProvider;
      this.loggerProvider = loggerProvider;
      this.debugProvider = debugProvider;
   }

   @Override
   public AdCacheManager get() {
      // The argument order must match the AdCacheManager constructor, since several neighbouring
      // parameters could be swapped without a compile error.
      return new AdCacheManager(this.contextProvider.get(), this.rootStoreProvider.get(), this.remoteConfigProvider.get(), this.preferencesHelperProvider.get(), this.eventBusProvider.get(), this.loggerProvider.get(), this.debugProvider.get().booleanValue());
   }
}
