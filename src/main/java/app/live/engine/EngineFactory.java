/*
 * Factory that builds a LiveEngineWrapper from eight injected providers. Each get() call
 * constructs a new wrapper, calling get() once on every provider to fill the constructor
 * arguments.
 */
package app.live.engine;

import android.content.Context;

import app.config.remote.RemoteConfigRepository;
import app.main.podcast.core.base.data.store.RootStore;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;
import fm.welvilin.live.core.LiveEngineWrapper;
import fm.welvilin.live.data.LiveDataManager;

import javax.inject.Provider;

import l3.scope.Factory;

import o3.b.i;

public final class EngineFactory implements Factory {
    public final Provider<String> appId;
    public final Provider<Context> context;
    public final Provider<o3.b.s.b<i>> imStore;
    public final Provider<LiveDataManager> liveDataManager;
    public final Provider<PreferencesManager> preferences;
    public final Provider<RemoteConfigRepository> remoteConfig;
    public final Provider<RootStore> roomApi;
    public final Provider<WakelockManager> wakelockManager;

    /**
     * Parameters are stored by position, so callers must pass providers in this order. The third
     * provider, a RootStore, goes into the field named roomApi, and the eighth, a String, goes
     * into appId.
     */
    public EngineFactory(Provider<Context> provider, Provider<o3.b.s.b<i>> provider2, Provider<RootStore> provider3, Provider<LiveDataManager> provider4, Provider<RemoteConfigRepository> provider5, Provider<PreferencesManager> provider6, Provider<WakelockManager> provider7, Provider<String> provider8) {
        this.context = provider;
        this.imStore = provider2;
        this.roomApi = provider3;
        this.liveDataManager = provider4;
        this.remoteConfig = provider5;
        this.preferences = provider6;
        this.wakelockManager = provider7;
        this.appId = provider8;
    }

    @Override
    public Object get() {
        // Arguments follow the LiveEngineWrapper constructor order: context, imStore, roomApi,
        // liveDataManager, remoteConfig, preferences, wakelockManager, appId.
        return new LiveEngineWrapper(this.context.get(), this.imStore.get(), this.roomApi.get(), this.liveDataManager.get(), this.remoteConfig.get(), this.preferences.get(), this.wakelockManager.get(), this.appId.get());
    }
}
