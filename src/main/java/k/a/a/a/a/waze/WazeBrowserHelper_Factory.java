/*
 * Dagger factory for WazeBrowserHelper. It keeps one Provider per constructor dependency, nine in
 * all. get() asks each provider for a value and builds a new helper, so every call yields a fresh
 * instance with its own disposables set.
 */
package k.a.a.a.a.waze;

import dagger.internal.Factory;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

public final class WazeBrowserHelper_Factory implements Factory<WazeBrowserHelper> {
  public final Provider<RootStore> settingsProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ContentCache> channelRepositoryProvider;

  public final Provider<SyncStore> downloadHelperProvider;

  public final Provider<EpisodeHelper> episodeHelperProvider;

  public final Provider<AppPreferences> preferenceStoreProvider;

  public final Provider<RemoteConfigRepository> configHolderProvider;

  public final Provider<ChannelHelper> channelHelperProvider;

  public final Provider<WelviLinPlayer> playerProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get().
   */
  public WazeBrowserHelper_Factory(Provider<RootStore> settingsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ContentCache> channelRepositoryProvider,
      Provider<SyncStore> downloadHelperProvider,
      Provider<EpisodeHelper> episodeHelperProvider,
      Provider<AppPreferences> preferenceStoreProvider,
      Provider<RemoteConfigRepository> configHolderProvider,
      Provider<ChannelHelper> channelHelperProvider, Provider<WelviLinPlayer> playerProvider) {
    this.settingsProvider = settingsProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.downloadHelperProvider = downloadHelperProvider;
    this.episodeHelperProvider = episodeHelperProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configHolderProvider = configHolderProvider;
    this.channelHelperProvider = channelHelperProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public WazeBrowserHelper get() {
    // Dependencies are resolved at call time, so each get() sees whatever the providers return
    // then. All nine types differ, so a misordered argument fails to compile instead of mixing up
    // dependencies.
    return new WazeBrowserHelper(settingsProvider.get(), dataManagerProvider.get(), channelRepositoryProvider.get(), downloadHelperProvider.get(), episodeHelperProvider.get(), preferenceStoreProvider.get(), configHolderProvider.get(), channelHelperProvider.get(), playerProvider.get());
  }
}
