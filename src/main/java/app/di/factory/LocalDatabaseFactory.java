package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.localdb.impl.WelvilinLocalDatabaseImpl;
import javax.inject.Provider;

/**
 * Exposes the WelvilinLocalDatabaseImpl from its provider unchanged. Whether callers share one
 * database instance depends on how that provider is scoped.
 */
public final class LocalDatabaseFactory implements l3.a.b {
   public final Provider<WelvilinLocalDatabaseImpl> databaseProvider;
   public final DataStoreModule module;

   public LocalDatabaseFactory(DataStoreModule module, Provider<WelvilinLocalDatabaseImpl> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public Object get() {
      WelvilinLocalDatabaseImpl database = this.databaseProvider.get();
      p3.u.b.p.d(database, "welvilinLocalDatabase");
      d.l.a.a.a.i.b.c(database, "Cannot return null from a non-@Nullable @Provides method");
      return database;
   }
}
