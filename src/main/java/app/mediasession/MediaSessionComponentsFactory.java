/*
 * Builds MediaSessionComponents from five providers. The constructor only stores the providers;
 * every get call resolves each of them once, in the constructor's argument order, and wraps the
 * results in a new MediaSessionComponents.
 */
package app.mediasession;

import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.actions.CustomActionsProvider;
import fm.welvilin.player.controller.WelviLinPlaybackController;

import javax.inject.Provider;

import app.media.preparer.MediaPreparer;

import dagger.internal.Factory;

public final class MediaSessionComponentsFactory
        implements Factory {
    public final Provider<WelviLinPlayer> playerProvider;
    public final Provider<WelviLinPlaybackController> playbackControllerProvider;
    public final Provider<MediaPreparer> mediaPreparerProvider;
    public final Provider<CustomActionsProvider> customActionsProviderProvider;
    public final Provider<MediaFocusManager> mediaFocusManagerProvider;

    public MediaSessionComponentsFactory(
            Provider<WelviLinPlayer> playerProvider,
            Provider<WelviLinPlaybackController> playbackControllerProvider,
            Provider<MediaPreparer> mediaPreparerProvider,
            Provider<CustomActionsProvider> customActionsProviderProvider,
            Provider<MediaFocusManager> mediaFocusManagerProvider) {
        super();
        this.playerProvider = playerProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.mediaPreparerProvider = mediaPreparerProvider;
        this.customActionsProviderProvider = customActionsProviderProvider;
        this.mediaFocusManagerProvider = mediaFocusManagerProvider;
    }

    @Override
    public Object get() {
        // Whether the same player or focus manager comes back on repeated calls depends on each
        // provider; a null from any of them makes the MediaSessionComponents constructor throw.
        return new MediaSessionComponents(
                playerProvider.get(),
                playbackControllerProvider.get(),
                mediaPreparerProvider.get(),
                customActionsProviderProvider.get(),
                mediaFocusManagerProvider.get()
        );
    }
}
