/*
 * Dagger factory that builds a new EpisodeDetailUtils on every get() call from four providers: the
 * context, the root store, the episode player and the content event logger.
 */
package app.channel.episode.callbacks;

import android.content.Context;

import app.data.store.EpisodePlayer;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import javax.inject.Provider;

public final class EpisodeDetailUtilsFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;
    public final Provider<EpisodePlayer> dataSourceProvider;
    public final Provider<ContentEventLogger> loggerProvider;
    public final Provider<RootStore> serviceProvider;

    public EpisodeDetailUtilsFactory(Provider<Context> contextProvider, Provider<RootStore> serviceProvider, Provider<EpisodePlayer> dataSourceProvider, Provider<ContentEventLogger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every call, not at construction. The arguments must keep
        // this order (context, store, player, logger), which differs from the order the fields are
        // declared in.
        return new EpisodeDetailUtils(contextProvider.get(), serviceProvider.get(), dataSourceProvider.get(), loggerProvider.get());
    }
}
