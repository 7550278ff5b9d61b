/*
 * Builds a DatabaseEventInterceptors object for dependency injection from nine providers: the
 * event bus plus eight other components. The constructor only stores the providers, so nothing is
 * created until get() runs. Each get() asks every provider once and returns a new
 * DatabaseEventInterceptors. Whether the parts it receives are shared between calls depends on how
 * those providers are scoped. DatabaseEventHandler later dispatches each bus event to the
 * resulting interceptors.
 */
package app.data.prefs;

import fm.welvilin.audio.radio.podcast.data.localdb.DatabaseEventInterceptors;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettingsEventInterceptor;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.data.store.post.ChannelTopicSubscriber;
import app.playlist.restore.SyncedEpisodeReducer;
import app.recommend.channel.SubscribedChannelEventInterceptor;
import app.store.newrelease.EpisodeReducer;
import app.sync.SyncEventInterceptor;
import app.tags.store.TagsStateSource;

import dagger.internal.Factory;

public final class DatabaseEventInterceptorsFactory implements Factory {
    public final Provider<SyncedEpisodeReducer> accountProvider;
    public final Provider<ChannelSettingsEventInterceptor> channelSettingsInterceptorProvider;
    public final Provider<DownloadEventInterceptor> downloadInterceptorProvider;
    public final Provider<EpisodeReducer> playerProvider;
    public final Provider<TagsStateSource> downloadProvider;
    public final Provider<RxEventBus> rxEventBusProvider;
    public final Provider<SubscribedChannelEventInterceptor> settingsProvider;
    public final Provider<ChannelTopicSubscriber> storeProvider;
    public final Provider<SyncEventInterceptor> syncProvider;


    /**
     * Callers must pass providers in this parameter order; the order in which the fields are
     * declared above has no effect on anything.
     */
    public DatabaseEventInterceptorsFactory(Provider<RxEventBus> rxEventBusProvider,
            Provider<SubscribedChannelEventInterceptor> settingsProvider,
            Provider<SyncedEpisodeReducer> accountProvider,
            Provider<ChannelSettingsEventInterceptor> channelSettingsInterceptorProvider,
            Provider<TagsStateSource> downloadProvider,
            Provider<ChannelTopicSubscriber> storeProvider,
            Provider<SyncEventInterceptor> syncProvider,
            Provider<EpisodeReducer> playerProvider,
            Provider<DownloadEventInterceptor> downloadInterceptorProvider) {
        this.rxEventBusProvider = rxEventBusProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.channelSettingsInterceptorProvider = channelSettingsInterceptorProvider;
        this.downloadProvider = downloadProvider;
        this.storeProvider = storeProvider;
        this.syncProvider = syncProvider;
        this.playerProvider = playerProvider;
        this.downloadInterceptorProvider = downloadInterceptorProvider;
    }

    @Override
    public Object get() {
        // Arguments go in by position, so their order must match the DatabaseEventInterceptors
        // constructor's parameters. Every provider's get() runs here eagerly, in this order, on
        // each call.
        return new DatabaseEventInterceptors(

                this.rxEventBusProvider.get(),
                this.settingsProvider.get(),
                this.accountProvider.get(),
                this.channelSettingsInterceptorProvider.get(),
                this.downloadProvider.get(),
                this.storeProvider.get(),
                this.syncProvider.get(),
                this.playerProvider.get(),
                this.downloadInterceptorProvider.get());
    }
}
