package app.di.factory;

import android.app.Application;
import app.cache3.LazyValue;
import fm.welvilin.audio.radio.podcast.injection.module.NetModule$provideDiskLruCache$1;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Hands out a LazyValue around the disk cache setup, not a cache instance.
 */
public final class DiskLruCacheProvider implements l3.a.b {
    public final AppModule2 module;
    public final Provider<Application> applicationProvider;

    public DiskLruCacheProvider(AppModule2 appModule2, Provider<Application> provider) {
        this.module = appModule2;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        AppModule2 appModule2 = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule2);
        p3.u.b.p.d(application, "application");
        // The callback captures both the module and the application. What runs when the LazyValue
        // is read is left to that callback.
        LazyValue of = LazyValue.of(new NetModule$provideDiskLruCache$1(appModule2, application));
        d.l.a.a.a.i.b.c(of, "Cannot return null from a non-@Nullable @Provides method");
        return of;
    }
}
