/*
 * Produces a new CrashlyticsLogger on every get() call, wrapping the AnalyticsLogger from the
 * injected provider. A null logger fails the Kotlin parameter check before construction, and the
 * result then passes Dagger's non-null check.
 */
package app.di.factory;

import app.data.AnalyticsLogger;
import javax.inject.Provider;

public final class EventLoggerFactory implements dagger.internal.Factory {
   public final Provider<AnalyticsLogger> eventLoggerProvider;
   public final AppModule module;

   public EventLoggerFactory(AppModule module, Provider<AnalyticsLogger> eventLoggerProvider) {
      this.module = module;
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public Object get() {
      AnalyticsLogger eventLogger = this.eventLoggerProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(eventLogger, "eventLogger");
      CrashlyticsLogger logger = new CrashlyticsLogger(eventLogger);
      dagger.internal.Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
      return logger;
   }
}
