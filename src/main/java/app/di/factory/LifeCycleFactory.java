package app.di.factory;

import app.lifecycle.AppLifecycle;
import javax.inject.Provider;

/**
 * Passes through the AppLifecycle from the provider unchanged. Scope and identity are decided by
 * that provider, not here.
 */
public final class LifeCycleFactory implements l3.a.b {
   public final Provider<AppLifecycle> lifeCycleProvider;
   public final DataStoreModule module;

   public LifeCycleFactory(DataStoreModule module, Provider<AppLifecycle> lifeCycleProvider) {
      this.module = module;
      this.lifeCycleProvider = lifeCycleProvider;
   }

   @Override
   public Object get() {
      AppLifecycle lifeCycle = this.lifeCycleProvider.get();
      p3.u.b.p.d(lifeCycle, "defaultApplicationLifeCycle");
      d.l.a.a.a.i.b.c(lifeCycle, "Cannot return null from a non-@Nullable @Provides method");
      return lifeCycle;
   }
}
