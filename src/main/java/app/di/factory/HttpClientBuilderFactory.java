/*
 * Supplies an OkHttpClient.Builder rather than a built client, preconfigured with six interceptors
 * from its providers, 60-second connect and read timeouts, and no automatic redirects. Each get()
 * call fetches all six interceptors, checks them for null and returns a fresh builder. Whoever
 * receives it must still call build() and may add further settings first.
 */
package app.di.factory;

import com.ihsanbal.logging.LoggingInterceptor;
import app.network.di.NetworkModule;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class HttpClientBuilderFactory implements dagger.internal.Factory {
   public final Provider<Interceptor> channelInterceptorProvider;
   public final Provider<Interceptor> downloadInterceptorProvider;
   public final Provider<LoggingInterceptor> loggingInterceptorProvider;
   public final NetworkModule module;
   public final Provider<Interceptor> paymentInterceptorProvider;
   public final Provider<Interceptor> reportInterceptorProvider;
   public final Provider<Interceptor> userAgentInterceptorProvider;

   public HttpClientBuilderFactory(NetworkModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> channelInterceptorProvider, Provider<Interceptor> userAgentInterceptorProvider, Provider<Interceptor> paymentInterceptorProvider, Provider<Interceptor> reportInterceptorProvider, Provider<Interceptor> downloadInterceptorProvider) {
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
      LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
      Interceptor channelInterceptor = this.channelInterceptorProvider.get();
      Interceptor userAgentInterceptor = this.userAgentInterceptorProvider.get();
      Interceptor paymentInterceptor = this.paymentInterceptorProvider.get();
      Interceptor reportInterceptor = this.reportInterceptorProvider.get();
      Interceptor downloadInterceptor = this.downloadInterceptorProvider.get();
      // All six providers are queried before any check runs, so a null from one is reported only
      // after every provider has been called.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelInterceptor, "channelInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userAgentInterceptor, "userAgentInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(paymentInterceptor, "paymentInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(reportInterceptor, "reportInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadInterceptor, "downloadInterceptor");
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      builder.connectTimeout(60L, TimeUnit.SECONDS);
      builder.readTimeout(60L, TimeUnit.SECONDS);
      // OkHttp runs application interceptors in the order they are added, so channel runs first
      // and logging last. The logging interceptor therefore sees the request after the other five
      // have changed it, and sees the response before they do.
      builder.addInterceptor(channelInterceptor);
      builder.addInterceptor(userAgentInterceptor);
      builder.addInterceptor(paymentInterceptor);
      builder.addInterceptor(downloadInterceptor);
      builder.addInterceptor(reportInterceptor);
      builder.addInterceptor(loggingInterceptor);
      // With both redirect flags off, a 3xx reply such as a 302 comes back to the caller as-is
      // instead of being followed, including http-to-https hops.
      builder.followRedirects(false);
      builder.followSslRedirects(false);
      dagger.internal.Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
      return builder;
   }
}
