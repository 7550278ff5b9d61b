/*
 * Dagger factory whose get() reads AppPreferences from its provider and returns a
 * ChannelHeaderInterceptor built from them; a null module or null preferences stops it with an
 * exception.
 */
package app.di.factory;

import app.core.ui.AppPreferences;
import java.util.Objects;
import javax.inject.Provider;

public final class HelperProvider implements dagger.internal.Factory {
    public final CacheModule module;
    public final Provider<AppPreferences> helperProvider;

    public HelperProvider(CacheModule appModule2, Provider<AppPreferences> provider) {
        this.module = appModule2;
        this.helperProvider = provider;
    }

    @Override
    public Object get() {
        CacheModule appModule2 = this.module;
        AppPreferences appPreferences = this.helperProvider.get();
        Objects.requireNonNull(appModule2);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appPreferences, "helper");
        // Each get() makes a new interceptor around the preferences instance it was given.
        ChannelHeaderInterceptor channelHeaderInterceptor = new ChannelHeaderInterceptor(appPreferences);
        dagger.internal.Preconditions.checkNotNull(channelHeaderInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return channelHeaderInterceptor;
    }
}
