/*
 * Dagger factory that constructs a new LiveManager on every get() from the current Context and
 * PreferencesManager providers. It keeps no instance, so two calls produce two managers.
 */
package live.manager.provider;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.live.mgr.LiveManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveManagerFactory implements Factory<LiveManager> {
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesManager> preferencesProvider;

    public LiveManagerFactory(Provider<Context> contextProvider, Provider<PreferencesManager> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LiveManager get() {
        return new LiveManager(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
