package app.di.factory;

import com.ihsanbal.logging.LoggingInterceptor;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Builds a finished client with six interceptors. HttpClientBuilderFactory repeats this setup but
 * returns the builder instead.
 */
public final class HttpClientFactory implements dagger.internal.Factory {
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
      // Every provider is read on each get(), so each call builds a new client.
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
      // Both duration settings are 60 seconds.
      builder.connectTimeout(60L, TimeUnit.SECONDS);
      builder.readTimeout(60L, TimeUnit.SECONDS);
      // Interceptors are added in a fixed order with logging last. Keep this order in step with
      // HttpClientBuilderFactory so both produce the same chain.
      builder.addInterceptor(channelInterceptor);
      builder.addInterceptor(userAgentInterceptor);
      builder.addInterceptor(paymentInterceptor);
      builder.addInterceptor(downloadInterceptor);
      builder.addInterceptor(reportInterceptor);
      builder.addInterceptor(loggingInterceptor);
      okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(builder);
      dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }
}
