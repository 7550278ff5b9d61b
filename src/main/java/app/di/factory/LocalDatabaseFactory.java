package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.localdb.impl.WelvilinLocalDatabaseImpl;
import javax.inject.Provider;

/**
 * Exposes the WelvilinLocalDatabaseImpl from its provider unchanged. Whether callers share one
 * database instance depends on how that provider is scoped.
 */
public final class LocalDatabaseFactory implements dagger.internal.Factory {
   public final Provider<WelvilinLocalDatabaseImpl> databaseProvider;
   public final AppModule module;

   public LocalDatabaseFactory(AppModule module, Provider<WelvilinLocalDatabaseImpl> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   @Override
   public Object get() {
      WelvilinLocalDatabaseImpl database = this.databaseProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(database, "welvilinLocalDatabase");
      dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
      return database;
   }
}
