/*
 * Creates the player after initializing AppPrefs. get() pulls nine values from providers and fails
 * on a null module or any null value. It then runs AppPrefs.init with the application and
 * executor, and only then constructs the player and its proxy.
 */
package app.di.factory;

import android.app.Application;

import app.UserAgentFilter;
import app.playback.player.ConnectionConfigurer;
import app.prefs.AppPrefs;
import app.storage.StorageManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;
import fm.welvilin.player.WelviLinPlayer;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Supplies a WelviLinPlayer built from the application, connection configurer, journal path and a
 * PlayerAppProxy that bundles the remaining dependencies.
 */
public final class PlayerFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<Application> applicationProvider;
   public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
   public final Provider<StoreHelper> storeHelperProvider;
   /**
    * The Executor is handed only to AppPrefs.init, not to the player.
    */
   public final Provider<Executor> executorProvider;
   /**
    * Supplies the ConnectionConfigurer that becomes the player's second constructor argument.
    */
   public final Provider<ConnectionConfigurer> propertiesBuilderProvider;
   /**
    * Supplies the journal path string that the player receives as its third argument; get()
    * rejects it if it is null.
    */
   public final Provider<String> journalPathProvider;
   /**
    * Supplies the StorageManager that the PlayerAppProxy receives second, after the application.
    */
   public final Provider<StorageManager> offlineHelperProvider;
   public final Provider<UserAgentFilter> userAgentFilterProvider;
   public final Provider<WakelockManager> wakelockManagerProvider;

   public PlayerFactory(CacheModule module, Provider<Application> applicationProvider, Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<StoreHelper> storeHelperProvider, Provider<Executor> executorProvider, Provider<ConnectionConfigurer> propertiesBuilderProvider, Provider<String> journalPathProvider, Provider<StorageManager> offlineHelperProvider, Provider<UserAgentFilter> userAgentFilterProvider, Provider<WakelockManager> wakelockManagerProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.okHttpClientProvider = okHttpClientProvider;
      this.storeHelperProvider = storeHelperProvider;
      this.executorProvider = executorProvider;
      this.propertiesBuilderProvider = propertiesBuilderProvider;
      this.journalPathProvider = journalPathProvider;
      this.offlineHelperProvider = offlineHelperProvider;
      this.userAgentFilterProvider = userAgentFilterProvider;
      this.wakelockManagerProvider = wakelockManagerProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      Application application = this.applicationProvider.get();
      okhttp3.OkHttpClient client = this.okHttpClientProvider.get();
      StoreHelper storeHelper = this.storeHelperProvider.get();
      Executor executor = this.executorProvider.get();
      ConnectionConfigurer propertiesBuilder = this.propertiesBuilderProvider.get();
      String journalPath = this.journalPathProvider.get();
      StorageManager offlineHelper = this.offlineHelperProvider.get();
      UserAgentFilter userAgentFilter = this.userAgentFilterProvider.get();
      WakelockManager wakelockManager = this.wakelockManagerProvider.get();
      // All nine providers have run by this point, so a null module is reported only after every
      // value was fetched.
      if(module == null) {
         throw null;
      }
      // Each check throws on null with the parameter name, so none of the nine values reaches
      // AppPrefs or the player as null.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(client, "client");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(storeHelper, "storeHelper");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(executor, "executor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(propertiesBuilder, "propertiesBuilder");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(journalPath, "journalPath");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(offlineHelper, "offlineHelper");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userAgentFilter, "userAgentFilter");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(wakelockManager, "wakelockManager");
      // AppPrefs.init runs on every call to get, and always before the player constructor, so
      // reordering these two lines changes the AppPrefs state the constructor runs against.
      AppPrefs.init(application, executor);
      // The proxy takes the application, storage manager, user agent filter, wakelock manager and
      // store helper in that order, and a new proxy and player are created on every get().
      WelviLinPlayer player = new WelviLinPlayer(application, propertiesBuilder, journalPath, new PlayerAppProxy(application, offlineHelper, userAgentFilter, wakelockManager, storeHelper));
      dagger.internal.Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable @Provides method");
      return player;
   }
}
