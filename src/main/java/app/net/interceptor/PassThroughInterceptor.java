/*
 * An OkHttp interceptor that checks the chain is not null, then forwards the request unchanged and
 * returns the chain's response as it is.
 */
package app.net.interceptor;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();

        return chain.proceed(request);
    }
}
