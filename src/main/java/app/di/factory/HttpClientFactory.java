/*
 * Builds and returns a finished s3.a0 on each get() call from six values pulled from its
 * providers. They are handed to an s3.a0.a builder in the same order HttpClientBuilderFactory
 * uses: channel, user agent, payment, download, report, logging. Unlike that factory, it sets no
 * redirect options and returns the built object instead of the builder.
 */
package app.di.factory;

import d.m.a.b;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import s3.x;

public final class HttpClientFactory implements l3.a.b {
   public final Provider<x> channelInterceptorProvider;
   public final Provider<x> downloadInterceptorProvider;
   public final Provider<b> loggingInterceptorProvider;
   public final NetworkModule module;
   public final Provider<x> paymentInterceptorProvider;
   public final Provider<x> reportInterceptorProvider;
   public final Provider<x> userAgentInterceptorProvider;

   public HttpClientFactory(NetworkModule module, Provider<b> loggingInterceptorProvider, Provider<x> channelInterceptorProvider, Provider<x> userAgentInterceptorProvider, Provider<x> paymentInterceptorProvider, Provider<x> reportInterceptorProvider, Provider<x> downloadInterceptorProvider) {
      this.module = module;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.channelInterceptorProvider = channelInterceptorProvider;
      this.userAgentInterceptorProvider = userAgentInterceptorProvider;
      this.paymentInterceptorProvider = paymentInterceptorProvider;
      this.reportInterceptorProvider = reportInterceptorProvider;
      this.downloadInterceptorProvider = downloadInterceptorProvider;
   }

   @Override
   public Object get() {
      b loggingInterceptor = this.loggingInterceptorProvider.get();
      x channelInterceptor = this.channelInterceptorProvider.get();
      x userAgentInterceptor = this.userAgentInterceptorProvider.get();
      x paymentInterceptor = this.paymentInterceptorProvider.get();
      x reportInterceptor = this.reportInterceptorProvider.get();
      x downloadInterceptor = this.downloadInterceptorProvider.get();
      // Every value goes through p3.u.b.p.d with its own name as the label, after all six
      // providers have already been queried.
      p3.u.b.p.d(loggingInterceptor, "loggingInterceptor");
      p3.u.b.p.d(channelInterceptor, "channelInterceptor");
      p3.u.b.p.d(userAgentInterceptor, "userAgentInterceptor");
      p3.u.b.p.d(paymentInterceptor, "paymentInterceptor");
      p3.u.b.p.d(reportInterceptor, "reportInterceptor");
      p3.u.b.p.d(downloadInterceptor, "downloadInterceptor");
      s3.a0.a builder = new s3.a0.a();
      // Two distinct builder methods, a and b, each receive 60 seconds; the single-argument a
      // overload below takes each provided value in turn.
      builder.a(60L, TimeUnit.SECONDS);
      builder.b(60L, TimeUnit.SECONDS);
      builder.a(channelInterceptor);
      builder.a(userAgentInterceptor);
      builder.a(paymentInterceptor);
      builder.a(downloadInterceptor);
      builder.a(reportInterceptor);
      builder.a(loggingInterceptor);
      // The s3.a0 is built directly from the configured builder, then passed to d.l.a.a.a.i.b.c
      // with the provider message before being returned.
      s3.a0 client = new s3.a0(builder);
      d.l.a.a.a.i.b.c(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }
}
