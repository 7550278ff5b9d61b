/*
 * Supplies the requery reactive entity store for dependency injection: get() fetches the
 * Application and the Logger2 from their providers on each call, checks that both are non-null,
 * and hands them to DataStoreProvider.getDataStore, whose store it returns.
 */
package app.di.factory;

import android.app.Application;

import app.sync.entity.DataStoreProvider;
import app.sync.entity.Logger2;

import javax.inject.Provider;

public final class DbStoreFactory  implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<Logger2> dbProxyProvider;

    public DbStoreFactory(
            AppModule module, Provider<Application> applicationProvider, Provider<Logger2> dbProxyProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dbProxyProvider = dbProxyProvider;
    }

    @Override
    public Object get() {
        AppModule instance = module;
        Application application = applicationProvider.get();
        Logger2 dbProxy = dbProxyProvider.get();
        // getClass() serves only as a null check on the module; a null module fails here with a
        // NullPointerException before any store is built.
        instance.getClass();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dbProxy, "dbProxy");
        io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable> dbStore = DataStoreProvider.getDataStore(application, dbProxy);
        // A null store throws here first, so the Dagger check below only ever sees a non-null
        // value.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(dbStore, "DbHelper.newDbStore(application, dbProxy)");
        dagger.internal.Preconditions.checkNotNull(dbStore, "Cannot return null from a non-@Nullable @Provides method");
        return dbStore;
    }

}
