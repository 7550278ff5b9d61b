package app.di.factory;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import javax.inject.Provider;

/**
 * Each get() wraps the RxEventBus from the provider in a new DownloadErrorReportInterceptor. All
 * interceptors built this way post to whatever bus that provider returns.
 */
public final class RxEventBusFactory implements dagger.internal.Factory {
   public final NetworkModule module;
   public final Provider<RxEventBus> rxEventBusProvider;

   public RxEventBusFactory(NetworkModule module, Provider<RxEventBus> rxEventBusProvider) {
      this.module = module;
      this.rxEventBusProvider = rxEventBusProvider;
   }

   @Override
   public Object get() {
      RxEventBus rxEventBus = this.rxEventBusProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rxEventBus, "rxEventBus");
      DownloadErrorReportInterceptor interceptor = new DownloadErrorReportInterceptor(rxEventBus);
      dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
      return interceptor;
   }
}
