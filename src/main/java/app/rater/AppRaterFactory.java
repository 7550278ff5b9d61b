/*
 * Creates a new AppRater on every get call from whatever the two providers return; this class
 * keeps no instance, so any single-instance behavior must come from the component that uses it.
 */
package app.rater;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;

public final class AppRaterFactory implements dagger.internal.Factory {
    public final Provider<RemoteConfigRepository> configProvider;
    public final Provider<AnalyticsLogger> analyticsProvider;

    public AppRaterFactory(Provider<RemoteConfigRepository> configProvider, Provider<AnalyticsLogger> analyticsProvider) {
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new AppRater(this.configProvider.get(), this.analyticsProvider.get());
    }
}
