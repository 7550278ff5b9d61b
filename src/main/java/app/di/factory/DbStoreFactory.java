package app.di.factory;

import android.app.Application;

import app.sync.entity.DbHelper;
import app.sync.entity.Logger2;

import javax.inject.Provider;

public final class DbStoreFactory  implements l3.a.b {
    public final DataStoreModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<Logger2> dbProxyProvider;

    public DbStoreFactory(
            DataStoreModule module, Provider<Application> applicationProvider, Provider<Logger2> dbProxyProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dbProxyProvider = dbProxyProvider;
    }

    @Override
    public Object get() {
        DataStoreModule instance = module;
        Application application = applicationProvider.get();
        Logger2 dbProxy = dbProxyProvider.get();
        // getClass() throws NullPointerException when module is null; module is not used
        // otherwise.
        instance.getClass();
        p3.u.b.p.d(application, "application");
        p3.u.b.p.d(dbProxy, "dbProxy");
        // The store depends only on the application and dbProxy.
        o3.b.s.b<o3.b.i> dbStore = DbHelper.newDbStore(application, dbProxy);
        p3.u.b.p.a(dbStore, "DbHelper.newDbStore(application, dbProxy)");
        d.l.a.a.a.i.b.c(dbStore, "Cannot return null from a non-@Nullable @Provides method");
        return dbStore;
    }

}
