/*
 * Dagger factory that wraps the Application from its provider in a new ApplicationHelper on every
 * get() call. The Application is fetched before the module check, and a null module ends get()
 * with a NullPointerException from throw null.
 */
package app.network.di;

import android.app.Application;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<Application> applicationProvider;

    public AppInfoFactory(NetworkModule networkModule, Provider<Application> provider) {
        this.module = networkModule;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Application application = this.applicationProvider.get();
        if (networkModule != null) {
            // Kotlin null check on the injected Application, so a null one fails here before any
            // helper is built.
            Intrinsics.checkParameterIsNotNull(application, "application");
            ApplicationHelper applicationHelper = new ApplicationHelper(application);
            dagger.internal.Preconditions.checkNotNull(applicationHelper, "Cannot return null from a non-@Nullable @Provides method");
            return applicationHelper;
        }
        throw null;
    }
}
