package app.di.factory;

import android.app.Application;

/**
 * Returns the application held by the module, so every get() yields the same instance.
 */
public final class ApplicationProvider implements l3.a.b {
   public final DataStoreModule module;

   public ApplicationProvider(DataStoreModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      Application application = this.module.application;
      d.l.a.a.a.i.b.c((Object) application, "Cannot return null from a non-@Nullable @Provides method");
      return application;
   }
}
