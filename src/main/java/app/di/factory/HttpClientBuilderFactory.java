package app.di.factory;

import com.ihsanbal.logging.LoggingInterceptor;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Same interceptor and duration setup as HttpClientFactory, but it returns the unbuilt builder so
 * callers can change it before building.
 */
public final class HttpClientBuilderFactory implements dagger.internal.Factory {
   public final Provider<x> channelInterceptorProvider;
   public final Provider<x> downloadInterceptorProvider;
   public final Provider<b> loggingInterceptorProvider;
   public final NetworkModule module;
   public final Provider<x> paymentInterceptorProvider;
   public final Provider<x> reportInterceptorProvider;
   public final Provider<x> userAgentInterceptorProvider;

   public HttpClientBuilderFactory(NetworkModule module, Provider<b> loggingInterceptorProvider, Provider<x> channelInterceptorProvider, Provider<x> userAgentInterceptorProvider, Provider<x> paymentInterceptorProvider, Provider<x> reportInterceptorProvider, Provider<x> downloadInterceptorProvider) {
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
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelInterceptor, "channelInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userAgentInterceptor, "userAgentInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(paymentInterceptor, "paymentInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(reportInterceptor, "reportInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadInterceptor, "downloadInterceptor");
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      // Both duration settings are 60 seconds, matching HttpClientFactory.
      builder.connectTimeout(60L, TimeUnit.SECONDS);
      builder.readTimeout(60L, TimeUnit.SECONDS);
      // Keep this interceptor order identical to HttpClientFactory, with logging last.
      builder.addInterceptor(channelInterceptor);
      builder.addInterceptor(userAgentInterceptor);
      builder.addInterceptor(paymentInterceptor);
      builder.addInterceptor(downloadInterceptor);
      builder.addInterceptor(reportInterceptor);
      builder.addInterceptor(loggingInterceptor);
      // These two flags are set only here and not in HttpClientFactory, so clients built from this
      // builder differ in these settings.
      builder.h_3 = false;
      builder.i = false;
      dagger.internal.Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
      return builder;
   }
}
