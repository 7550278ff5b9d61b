/*
 * Dagger factory whose get() fetches the Application and returns a LazyValue wrapping a
 * DiskLruCacheFactory built from the module and that application; each call builds a new wrapper.
 */
package app.di.factory;

import android.app.Application;
import app.cache3.LazyValue;
import fm.welvilin.audio.radio.podcast.injection.module.DiskLruCacheFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class DiskLruCacheProvider implements dagger.internal.Factory {
    public final CacheModule module;
    public final Provider<Application> applicationProvider;

    public DiskLruCacheProvider(CacheModule appModule2, Provider<Application> provider) {
        this.module = appModule2;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        CacheModule appModule2 = this.module;
        Application application = this.applicationProvider.get();
        // The application is fetched before the module is checked, so a null module fails only
        // after the provider has run.
        Objects.requireNonNull(appModule2);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
        LazyValue of = LazyValue.of(new DiskLruCacheFactory(appModule2, application));
        dagger.internal.Preconditions.checkNotNull(of, "Cannot return null from a non-@Nullable @Provides method");
        return of;
    }
}
