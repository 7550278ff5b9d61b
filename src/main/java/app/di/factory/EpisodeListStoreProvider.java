/*
 * Dagger factory that builds a small DroiduxEpisodeListStore holding only loaded episodes and
 * loaded channels, each paired with its reducer, plus one OperatorStage middleware. Each get()
 * creates new state and reducer objects, separate from those in the AppModule store.
 */
package app.di.factory;

import app.channel.reducer.ChannelActions;
import app.radio.episode.load.EpisodesReducer;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxEpisodeListStore;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import n3.rx.flow.exception.NotInitializedException;

public final class EpisodeListStoreProvider implements dagger.internal.Factory {
    public final FactoryModuleHolder module;

    public EpisodeListStoreProvider(FactoryModuleHolder factoryModuleHolder) {
        this.module = factoryModuleHolder;
    }

    @Override
    public Object get() {
        FactoryModuleHolder factoryModuleHolder = this.module;
        // A null module reaches throw null, which in Java throws a NullPointerException.
        if (factoryModuleHolder != null) {
            // The builder starts empty; each slot pair below sets a new initial state next to the
            // reducer that updates it, and both must be set before the build.
            DroiduxEpisodeListStore.DroiduxEpisodeListStoreBuilder droiduxEpisodeListStoreBuilder = new DroiduxEpisodeListStore.DroiduxEpisodeListStoreBuilder(null);
            EpisodesReducer episodesReducer = new EpisodesReducer();
            droiduxEpisodeListStoreBuilder.loadedEpisodes = new LoadedEpisodes();
            droiduxEpisodeListStoreBuilder.episodesReducer = episodesReducer;
            ChannelActions channelActions = new ChannelActions();
            droiduxEpisodeListStoreBuilder.loadedChannels = new LoadedChannels();
            droiduxEpisodeListStoreBuilder.channelActions = channelActions;
            n3.rx.flow.operators.OperatorStage middleware = new n3.rx.flow.operators.OperatorStage();
            droiduxEpisodeListStoreBuilder.middlewares.add(middleware);
            // Checks channelActions first, then episodesReducer, naming the first missing one in
            // the NotInitializedException; the store is built only in the branch where both are
            // set. Both are assigned just above, so neither check fails as written.
            if (droiduxEpisodeListStoreBuilder.channelActions == null) {
                throw new NotInitializedException("ChannelsReducer has not been initialized.");
            } else if (droiduxEpisodeListStoreBuilder.episodesReducer != null) {
                DroiduxEpisodeListStore droiduxEpisodeListStore = new DroiduxEpisodeListStore(droiduxEpisodeListStoreBuilder);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(droiduxEpisodeListStore, "DroiduxEpisodeListStore.…\n                .build()");
                // Both null checks on the new store only label a possible error; a constructor
                // result is never null.
                dagger.internal.Preconditions.checkNotNull(droiduxEpisodeListStore, "Cannot return null from a non-@Nullable @Provides method");
                return droiduxEpisodeListStore;
            } else {
                throw new NotInitializedException("EpisodesReducer has not been initialized.");
            }
        } else {
            throw null;
        }
    }
}
