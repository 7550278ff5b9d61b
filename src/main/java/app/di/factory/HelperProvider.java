package app.di.factory;

import app.core.ui.AppPreferences;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Returns a new ChannelHeaderInterceptor on every get(), built from the injected AppPreferences.
 */
public final class HelperProvider implements l3.a.b {
    public final AppModule2 module;
    public final Provider<AppPreferences> helperProvider;

    public HelperProvider(AppModule2 appModule2, Provider<AppPreferences> provider) {
        this.module = appModule2;
        this.helperProvider = provider;
    }

    @Override
    public Object get() {
        AppModule2 appModule2 = this.module;
        // The preferences provider is queried before the module check, so its failure surfaces
        // first.
        AppPreferences appPreferences = this.helperProvider.get();
        Objects.requireNonNull(appModule2);
        p3.u.b.p.d(appPreferences, "helper");
        ChannelHeaderInterceptor channelHeaderInterceptor = new ChannelHeaderInterceptor(appPreferences);
        d.l.a.a.a.i.b.c(channelHeaderInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return channelHeaderInterceptor;
    }
}
