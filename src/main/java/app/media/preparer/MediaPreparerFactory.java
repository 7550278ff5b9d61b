/*
 * Dependency-injection provider that builds an EpisodeSource from five injected providers. Each
 * get() call asks every provider for its current value and returns a new EpisodeSource, so whether
 * one instance is shared depends on the component that calls it.
 */
package app.media.preparer;

import android.content.Context;

import fm.welvilin.player.preparer.EpisodeSource;

import javax.inject.Provider;

import app.main.audio.radio.podcast.data.store.RootStore;
import app.main.audio.radio.podcast.feature.auto.AutoBrowseHelper;
import k.a.a.a.a.waze.WazeBrowserHelper;
import app.main.audio.radio.podcast.wear.WearBrowseHelper;

public final class MediaPreparerFactory implements l3.a.b {
    public final Provider<Context> contextProvider;

    /**
     * Despite its name, this supplies the WearBrowseHelper, passed second to EpisodeSource.
     */
    public final Provider<WearBrowseHelper> playbackProvider;

    public final Provider<AutoBrowseHelper> autoProvider;
    public final Provider<WazeBrowserHelper> browserProvider;

    public final Provider<RootStore> rootStoreProvider;


    public MediaPreparerFactory(Provider<Context> contextProvider,
                        Provider<WearBrowseHelper> playbackProvider,
                        Provider<AutoBrowseHelper> autoProvider,
                        Provider<WazeBrowserHelper> browserProvider,
                        Provider<RootStore> rootStoreProvider) {
        this.contextProvider = contextProvider;
        this.playbackProvider = playbackProvider;
        this.autoProvider = autoProvider;
        this.browserProvider = browserProvider;
        this.rootStoreProvider = rootStoreProvider;
    }

    @Override
    public Object get() {
        // Argument order is context, Wear helper, Auto helper, Waze helper, root store; a change
        // to the EpisodeSource constructor has to be mirrored here.
        return new EpisodeSource(contextProvider.get(), playbackProvider.get(), autoProvider.get(), browserProvider.get(), rootStoreProvider.get());
    }
}
