/*
 * Creates a MediaFocusManager from five providers. The constructor only stores the providers. Each
 * get call asks every provider once, in constructor order, and returns a new manager, so sharing
 * one instance is left to whoever holds this factory.
 */
package app.mediasession;

import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.ui.LiveEnv;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.store.reducers.MediaFocusSource;

public final class MediaFocusManagerFactory implements Factory {

    /**
     * Providers are held unresolved, so nothing is built until get runs.
     */
    public final Provider<MediaFocusSource> multimediaStoreProvider;
    public final Provider<WelviLinPlayer> playerProvider;
    public final Provider<LiveEnv> liveEnvProvider;
    public final Provider<LiveManager> liveManagerProvider;
    public final Provider<MeditationManager> meditationManagerProvider;

    public MediaFocusManagerFactory(
            Provider<MediaFocusSource> multimediaStoreProvider,
            Provider<WelviLinPlayer> playerProvider,
            Provider<LiveEnv> liveEnvProvider,
            Provider<LiveManager> liveManagerProvider,
            Provider<MeditationManager> meditationManagerProvider) {
        super();
        this.multimediaStoreProvider = multimediaStoreProvider;
        this.playerProvider = playerProvider;
        this.liveEnvProvider = liveEnvProvider;
        this.liveManagerProvider = liveManagerProvider;
        this.meditationManagerProvider = meditationManagerProvider;
    }

    @Override
    public Object get() {
        // A provider that returns null makes the MediaFocusManager constructor throw on its
        // not-null check for that argument.
        return new MediaFocusManager(
                multimediaStoreProvider.get(),
                playerProvider.get(),
                liveEnvProvider.get(),
                liveManagerProvider.get(),
                meditationManagerProvider.get()
        );
    }
}
