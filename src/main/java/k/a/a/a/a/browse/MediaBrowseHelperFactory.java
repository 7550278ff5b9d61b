/*
 * Dagger factory that creates MediaBrowseHelper instances from eight injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() is called. Each get()
 * call asks every provider for an instance and builds a new helper, so whether the collaborators
 * are shared between helpers depends on how those providers are scoped.
 */
package k.a.a.a.a.browse;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.data.prefs.SyncStore;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import javax.inject.Provider;

public final class MediaBrowseHelperFactory implements dagger.internal.Factory {
    public final Provider<ChannelHelper> channelHelperProvider;
    public final Provider<ContentCache> channelRepoProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<EpisodeHelper> episodeHelperProvider;
    public final Provider<AppPreferences> prefsProvider;
    public final Provider<RemoteConfigRepository> remoteConfigProvider;
    public final Provider<SyncStore> playlistStoreProvider;
    public final Provider<RootStore> settingsStoreProvider;

    /**
     * The argument order mirrors MediaBrowseHelper's constructor: settings store, data manager,
     * content cache, sync store, episode helper, preferences, remote config and channel helper.
     */
    public MediaBrowseHelperFactory(Provider<RootStore> provider, Provider<DataManager> provider2, Provider<ContentCache> provider3, Provider<SyncStore> provider4, Provider<EpisodeHelper> provider5, Provider<AppPreferences> provider6, Provider<RemoteConfigRepository> provider7, Provider<ChannelHelper> provider8) {
        this.settingsStoreProvider = provider;
        this.dataManagerProvider = provider2;
        this.channelRepoProvider = provider3;
        this.playlistStoreProvider = provider4;
        this.episodeHelperProvider = provider5;
        this.prefsProvider = provider6;
        this.remoteConfigProvider = provider7;
        this.channelHelperProvider = provider8;
    }

    @Override
    public Object get() {
        // Each call yields a separate helper with its own empty CompositeDisposable.
        return new MediaBrowseHelper(this.settingsStoreProvider.get(), this.dataManagerProvider.get(), this.channelRepoProvider.get(), this.playlistStoreProvider.get(), this.episodeHelperProvider.get(), this.prefsProvider.get(), this.remoteConfigProvider.get(), this.channelHelperProvider.get());
    }
}
