/*
 * Dagger factory that builds a BixbyMusicProvider by field injection. It creates the provider with
 * its no-argument constructor, then fills player, episodePlayer and dataManager from three
 * providers.
 */
package k.a.a.a.a.bixby;

import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

import app.data.store.EpisodePlayer;

public final class BixbyMusicProviderFactory implements dagger.internal.Factory {
    public final Provider<WelviLinPlayer> welviLinPlayerProvider;
    public final Provider<EpisodePlayer> storeProvider;
    public final Provider<DataManager> dataManagerProvider;

    public BixbyMusicProviderFactory(final Provider<WelviLinPlayer> welviLinPlayerProvider, final Provider<EpisodePlayer> storeProvider, final Provider<DataManager> dataManagerProvider) {
        this.welviLinPlayerProvider = welviLinPlayerProvider;
        this.storeProvider = storeProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call makes a new provider and asks every upstream Provider again, so any caching has to
     * come from the component. storeProvider supplies the EpisodePlayer that goes into the
     * episodePlayer field.
     */
    @Override
    public final Object get() {
        final BixbyMusicProvider bixbyMusicProvider = new BixbyMusicProvider();
        bixbyMusicProvider.player = (WelviLinPlayer) this.welviLinPlayerProvider.get();
        bixbyMusicProvider.episodePlayer = (EpisodePlayer) this.storeProvider.get();
        bixbyMusicProvider.dataManager = (DataManager) this.dataManagerProvider.get();
        // Returned only after welviLinPlayer, store and dataManager are all assigned.
        return bixbyMusicProvider;
    }
}
