/*
 * Returns the AppModule's application field on each get(), exactly as AppContextProvider does; a
 * null field throws instead of being returned.
 */
package app.di.factory;

import android.app.Application;

public final class ApplicationProvider implements dagger.internal.Factory {
   public final AppModule module;

   public ApplicationProvider(AppModule module) {
      this.module = module;
   }

   @Override
   public Object get() {
      Application application = this.module.application;
      dagger.internal.Preconditions.checkNotNull((Object) application, "Cannot return null from a non-@Nullable @Provides method");
      return application;
   }
}
