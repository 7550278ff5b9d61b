/*
 * Dagger factory that creates a CustomActionsProvider from four injected providers. Each get()
 * call pulls the context, player, preferences manager and audio connection in that order and
 * constructs a new provider. The factory itself keeps no instance between calls.
 */
package app.player.actions;

import android.content.Context;

import k.a.a.a.a.waze.WazeAudioConnection;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.actions.CustomActionsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomActionsProviderFactory implements Factory {
    public final Provider<WazeAudioConnection> actionsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<WelviLinPlayer> playerProvider;
    public final Provider<PreferencesManager> preferencesProvider;

    /**
     * The parameter order is context, player, preferences, connection, and the connection provider
     * is stored in the field named actionsProvider.
     */
    public CustomActionsProviderFactory(Provider<Context> provider, Provider<WelviLinPlayer> provider2, Provider<PreferencesManager> provider3, Provider<WazeAudioConnection> provider4) {
        this.contextProvider = provider;
        this.playerProvider = provider2;
        this.preferencesProvider = provider3;
        this.actionsProvider = provider4;
    }

    @Override
    public Object get() {
        return new CustomActionsProvider(this.contextProvider.get(), this.playerProvider.get(), this.preferencesProvider.get(), this.actionsProvider.get());
    }
}
