/*
 * OkHttp interceptor that replaces the User-Agent header of every outgoing request with a fixed
 * string given at construction. intercept copies the request's URL, method, body, headers and tags
 * into a new Request, sets the header, and passes the result down the chain; exceptions from the
 * chain are rethrown unchanged through sneakyThrow.
 */
package app.network.di;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class UserAgentInterceptor implements Interceptor {

    /**
     * Header value applied to each request; this constructor does not null-check it, while the
     * factory does.
     */
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkParameterIsNotNull(chain, "chain");
            Request request = chain.request();
            if (request == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(request, "request");
            // Rebuild the request with the User-Agent header set
            new LinkedHashMap<>();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            // Tags are copied into a mutable map, or a new empty one, so the new request gets its
            // own copy of the original tags.
            Map tags = request.getTags$okhttp().isEmpty() ? new LinkedHashMap<>() : kotlin.collections.MapsKt.toMutableMap(request.getTags$okhttp());
            Headers.Builder headersBuilder = request.headers().newBuilder();
            String value = this.userAgent;
            Intrinsics.checkParameterIsNotNull("User-Agent", "name");
            Intrinsics.checkParameterIsNotNull(value, "value");
            // set removes every existing User-Agent value before adding this one, so the request
            // carries exactly one.
            headersBuilder.set("User-Agent", value);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            Map immutableTags = okhttp3.internal.Util.toImmutableMap(tags);
            return chain.proceed(new Request(url, method, headers, body, immutableTags));
        } catch (Throwable throwable) {
            // proceed can throw the checked IOException, so it passes through sneakyThrow
            // unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the chain without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
