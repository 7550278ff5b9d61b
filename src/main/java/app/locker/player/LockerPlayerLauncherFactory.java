/*
 * Dependency-injection factory for LockerPlayerLauncher: each get() creates a new launcher from
 * the values of its four providers.
 */
package app.locker.player;

import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;

public final class LockerPlayerLauncherFactory implements dagger.internal.Factory<LockerPlayerLauncher> {
    public final Provider<AppPreferences> settingsProvider;
    public final Provider<AnalyticsLogger> userSettingsProvider;
    public final Provider<RemoteConfigRepository> featuresProvider;
    public final Provider<WelviLinPlayer> playerProvider;

    public LockerPlayerLauncherFactory(Provider<AppPreferences> provider, Provider<AnalyticsLogger> provider2, Provider<RemoteConfigRepository> provider3, Provider<WelviLinPlayer> provider4) {
        this.settingsProvider = provider;
        this.userSettingsProvider = provider2;
        this.featuresProvider = provider3;
        this.playerProvider = provider4;
    }

    @Override
    public LockerPlayerLauncher get() {
        // Arguments go in constructor order: preferences, analytics logger, remote config, player.
        // Each provider is asked for its value on every get(), not when the factory is built.
        return new LockerPlayerLauncher(this.settingsProvider.get(), this.userSettingsProvider.get(), this.featuresProvider.get(), this.playerProvider.get());
    }
}
