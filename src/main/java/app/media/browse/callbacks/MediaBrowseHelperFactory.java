/*
 * Dagger factory that keeps one Provider per MediaBrowseHelper dependency. Each get call pulls a
 * value from every provider and builds a new helper from them. Whether those values are shared
 * instances depends on how each Provider is bound, not on this class. Values are passed by
 * position, so the order in get must follow the helper constructor's parameter list.
 */
package app.media.browse.callbacks;

import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import app.store.reducers.StoreState;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

public final class MediaBrowseHelperFactory implements dagger.internal.Factory {

	/**
	 * Its value becomes the helper's channelSettings argument, read for channel sort settings and
	 * subscribed status.
	 */
	public final Provider<StoreState> channelSettingsProvider;
	public final Provider<DataManager> dataManagerProvider;
	public final Provider<WelviLinPlayer> playerProvider;
	public final Provider<ContentCache> preferenceStoreProvider;
	public final Provider<SyncStore> subscriptionStoreProvider;
	public final Provider<EpisodeHelper> episodeHelperProvider;
	public final Provider<AppPreferences> downloadSettingsProvider;
	public final Provider<RemoteConfigRepository> remoteConfigProvider;

	public final Provider<ChannelHelper> channelHelperProvider;
	public final Provider<StoreHelper> storeHelperProvider;
	/**
	 * Providers are only stored here; no dependency is created until get runs.
	 */
	public MediaBrowseHelperFactory(
			Provider<StoreState> channelSettingsProvider,
			Provider<DataManager> dataManagerProvider,
			Provider<WelviLinPlayer> playerProvider,
			Provider<ContentCache> preferenceStoreProvider,
			Provider<SyncStore> subscriptionStoreProvider,
			Provider<EpisodeHelper> episodeHelperProvider,
			Provider<AppPreferences> downloadSettingsProvider,
			Provider<RemoteConfigRepository> remoteConfigProvider,
			Provider<ChannelHelper> channelHelperProvider,
			Provider<StoreHelper> storeHelperProvider) {

		this.channelSettingsProvider = channelSettingsProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.playerProvider = playerProvider;
		this.preferenceStoreProvider = preferenceStoreProvider;
		this.subscriptionStoreProvider = subscriptionStoreProvider;
		this.episodeHelperProvider = episodeHelperProvider;
		this.downloadSettingsProvider = downloadSettingsProvider;
		this.remoteConfigProvider = remoteConfigProvider;

		this.channelHelperProvider = channelHelperProvider;
		this.storeHelperProvider = storeHelperProvider;
	}

	/**
	 * Returns a new MediaBrowseHelper on every call, since the factory caches nothing. The raw
	 * Factory type makes the declared result Object.
	 */
	@Override
	public Object get() {
		
		return new MediaBrowseHelper(
				channelSettingsProvider.get(),
				dataManagerProvider.get(),
				playerProvider.get(),
				preferenceStoreProvider.get(),
				subscriptionStoreProvider.get(),
				episodeHelperProvider.get(),
				downloadSettingsProvider.get(),
				remoteConfigProvider.get(),
				channelHelperProvider.get(),
				storeHelperProvider.get()
		);
	}
}
