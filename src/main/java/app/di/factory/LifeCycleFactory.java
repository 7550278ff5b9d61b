/*
 * Returns the AppLifecycle from its provider unchanged. A null value fails the Kotlin check, whose
 * message calls it defaultApplicationLifeCycle, before Dagger's non-null check is reached.
 */
package app.di.factory;

import app.lifecycle.AppLifecycle;
import javax.inject.Provider;

public final class LifeCycleFactory implements dagger.internal.Factory {
   public final Provider<AppLifecycle> lifeCycleProvider;
   public final AppModule module;

   public LifeCycleFactory(AppModule module, Provider<AppLifecycle> lifeCycleProvider) {
      this.module = module;
      this.lifeCycleProvider = lifeCycleProvider;
   }

   @Override
   public Object get() {
      AppLifecycle lifeCycle = this.lifeCycleProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(lifeCycle, "defaultApplicationLifeCycle");
      dagger.internal.Preconditions.checkNotNull(lifeCycle, "Cannot return null from a non-@Nullable @Provides method");
      return lifeCycle;
   }
}
