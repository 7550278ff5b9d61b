/*
 * Dagger factory that builds a ListeningDataManager from nine injected providers. The constructor
 * stores each provider, and get() asks every provider for a value in the fixed order that
 * ListeningDataManager's constructor takes them. Each call to get() constructs a new manager.
 */
package app.stats.listening;

import android.content.Context;

import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

public final class ListeningDataManagerFactory
   implements dagger.internal.Factory {
   /**
    * Field names differ from the types they hold. For example, cacheManagerProvider holds the
    * RootStore provider, statsProvider holds the RemoteConfigRepository provider, and
    * rxBusProvider holds the requery entity store provider. Use the constructor assignments, not
    * the names, to see which provider each field holds.
    */
   public final Provider<ContentCache> listeningCacheProvider;
   public final Provider<RootStore> cacheManagerProvider;
   public final Provider<Context> contextProvider;
   public final Provider<DataManager> dataManagerProvider;
   public final Provider<com.google.gson.Gson> gsonProvider;
   public final Provider<PreferencesManager> preferencesProvider;
   public final Provider<WelviLinPlayer> playerProvider;
   public final Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> rxBusProvider;
   public final Provider<RemoteConfigRepository> statsProvider;

   public ListeningDataManagerFactory(
      Provider<Context> context,
      Provider<RootStore> storeState,
      Provider<DataManager> dataManager,
      Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> rxBus,
      Provider<RemoteConfigRepository> remoteConfig,
      Provider<PreferencesManager> preferences,
      Provider<ContentCache> contentCache,
      Provider<WelviLinPlayer> player,
      Provider<com.google.gson.Gson> gson
   ) {
      this.contextProvider = context;
      this.cacheManagerProvider = storeState;
      this.dataManagerProvider = dataManager;
      this.rxBusProvider = rxBus;
      this.statsProvider = remoteConfig;
      this.preferencesProvider = preferences;
      this.listeningCacheProvider = contentCache;
      this.playerProvider = player;
      this.gsonProvider = gson;
   }

   @Override
   public Object get() {
      // The argument order must match ListeningDataManager's constructor: context, store, data
      // manager, entity store, remote config, preferences, content cache, player, then Gson.
      // Swapping two providers of the same type would compile but wire the wrong value.
      return new ListeningDataManager(
         (Context)this.contextProvider.get(),
         (RootStore)this.cacheManagerProvider.get(),
         (DataManager)this.dataManagerProvider.get(),
         (io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>)this.rxBusProvider.get(),
         (RemoteConfigRepository)this.statsProvider.get(),
         (PreferencesManager)this.preferencesProvider.get(),
         (ContentCache)this.listeningCacheProvider.get(),
         (WelviLinPlayer)this.playerProvider.get(),
         (com.google.gson.Gson)this.gsonProvider.get()
      );
   }
}
