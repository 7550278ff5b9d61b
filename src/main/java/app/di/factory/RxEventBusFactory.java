/*
 * Returns a new DownloadErrorReportInterceptor on each get() call, built around the RxEventBus
 * from its provider. The bus is first checked with p3.u.b.p.d, and callers receive the
 * interceptor, not the bus.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import javax.inject.Provider;

public final class RxEventBusFactory implements l3.a.b {
   public final NetworkModule module;
   public final Provider<RxEventBus> rxEventBusProvider;

   public RxEventBusFactory(NetworkModule module, Provider<RxEventBus> rxEventBusProvider) {
      this.module = module;
      this.rxEventBusProvider = rxEventBusProvider;
   }

   @Override
   public Object get() {
      RxEventBus rxEventBus = this.rxEventBusProvider.get();
      p3.u.b.p.d(rxEventBus, "rxEventBus");
      DownloadErrorReportInterceptor interceptor = new DownloadErrorReportInterceptor(rxEventBus);
      d.l.a.a.a.i.b.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
      return interceptor;
   }
}
