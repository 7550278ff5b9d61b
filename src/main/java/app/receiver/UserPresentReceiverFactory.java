/*
 * Builds a new UserPresentReceiver on each get call. It reads one value from each of its six
 * providers and passes them to the receiver's constructor. The factory only holds the providers,
 * so whether repeated calls share dependencies depends on what those providers return.
 */
package app.receiver;

import android.content.Context;

import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.receiver.UserPresentReceiver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserPresentReceiverFactory implements Factory {
    public final javax.inject.Provider<Context> context;
    public final Provider<Boolean> enabledProvider;
    public final Provider<AnalyticsLogger> controllerProvider;
    public final Provider<RemoteConfigRepository> stateProvider;
    public final Provider<PreferencesManager> preferencesManager;
    public final Provider<StoreHelper> storeHelper;

    /**
     * The remote config provider is stored as stateProvider and the analytics logger provider as
     * controllerProvider. Keep this mapping in mind when reading get.
     */
    public UserPresentReceiverFactory(Provider<Context> contextProvider, Provider<StoreHelper> storeHelperProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<RemoteConfigRepository> remoteConfigProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<Boolean> enabledProvider) {
        this.context = contextProvider;
        this.storeHelper = storeHelperProvider;
        this.preferencesManager = preferencesManagerProvider;
        this.stateProvider = remoteConfigProvider;
        this.controllerProvider = analyticsLoggerProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public Object get() {
        UserPresentReceiver userPresentReceiver;
        // The arguments go in the same order as this factory's constructor parameters. The Boolean
        // is unboxed, so a provider that returns null throws NullPointerException here.
        userPresentReceiver = new UserPresentReceiver(this.context.get(), this.storeHelper.get(), this.preferencesManager.get(), this.stateProvider.get(), this.controllerProvider.get(), this.enabledProvider.get().booleanValue());
        return userPresentReceiver;
    }
}
