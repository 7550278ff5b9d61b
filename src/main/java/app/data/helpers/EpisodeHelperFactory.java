/*
 * Dependency-injection factory that builds a new EpisodeHelper on each get call and fills it from
 * the providers passed in. The data manager, sync store, content cache and channel helper go into
 * the fields dataManager, episodeSource, episodeCache and channelHelper. The root store and
 * analytics logger providers are also asked for an instance on each call.
 */
package app.data.helpers;

import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import javax.inject.Provider;

public final class EpisodeHelperFactory implements dagger.internal.Factory {
    public final Provider<DataManager> dataManagerProvider;
    /**
     * Supplies the SyncStore that becomes the helper's episodeSource field, not a separate episode
     * store.
     */
    public final Provider<SyncStore> episodeStoreProvider;
    /**
     * Supplies the ContentCache that is assigned to the helper's episodeCache field.
     */
    public final Provider<ContentCache> channelStoreProvider;
    public final Provider<RootStore> settingsProvider;
    /**
     * Asked anew on every get, so whether helpers share one ChannelHelper depends on how this
     * provider is scoped.
     */
    public final Provider<ChannelHelper> channelHelperProvider;
    public final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public EpisodeHelperFactory(Provider<DataManager> dataManagerProvider, Provider<SyncStore> episodeStoreProvider,
            Provider<ContentCache> channelStoreProvider, Provider<RootStore> settingsProvider,
            Provider<ChannelHelper> channelHelperProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.episodeStoreProvider = episodeStoreProvider;
        this.channelStoreProvider = channelStoreProvider;
        this.settingsProvider = settingsProvider;
        this.channelHelperProvider = channelHelperProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        // Built empty and wired through its fields, so the helper must not be used until all
        // assignments below have run.
        EpisodeHelper helper = new EpisodeHelper();
        helper.dataManager = this.dataManagerProvider.get();
        helper.episodeSource = this.episodeStoreProvider.get();
        helper.episodeCache = this.channelStoreProvider.get();
        RootStore state = this.settingsProvider.get();
        helper.channelHelper = this.channelHelperProvider.get();
        AnalyticsLogger logger = this.analyticsLoggerProvider.get();
        return helper;
    }
}
