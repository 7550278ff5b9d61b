package app.di.factory;

import app.data.AnalyticsLogger;
import javax.inject.Provider;

/**
 * Each get() builds a new CrashlyticsLogger around the AnalyticsLogger from the provider. The
 * wrapper is not cached here.
 */
public final class EventLoggerFactory implements l3.a.b {
   public final Provider<AnalyticsLogger> eventLoggerProvider;
   public final DataStoreModule module;

   public EventLoggerFactory(DataStoreModule module, Provider<AnalyticsLogger> eventLoggerProvider) {
      this.module = module;
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public Object get() {
      AnalyticsLogger eventLogger = this.eventLoggerProvider.get();
      p3.u.b.p.d(eventLogger, "eventLogger");
      CrashlyticsLogger logger = new CrashlyticsLogger(eventLogger);
      d.l.a.a.a.i.b.c(logger, "Cannot return null from a non-@Nullable @Provides method");
      return logger;
   }
}
