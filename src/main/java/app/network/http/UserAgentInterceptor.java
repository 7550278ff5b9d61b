/*
 * OkHttp interceptor that forwards each request with its User-Agent header set to the string given
 * at construction. URL, method, body, other headers and tags are copied into a new Request built
 * with OkHttp's internal constructor, so only that one header changes.
 */
package app.network.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        // Rebuild the request with the User-Agent header replaced
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        // Tags are copied into a mutable map, or a fresh empty one when there are none. That map
        // is frozen with toImmutableMap before the new Request is created.
        Map tags = request.getTags$okhttp().isEmpty() ? new LinkedHashMap<>() : MapsKt.toMutableMap(request.getTags$okhttp());
        Headers.Builder headersBuilder = request.headers().newBuilder();
        String value = this.userAgent;
        Intrinsics.checkParameterIsNotNull("User-Agent", "name");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // set removes every existing User-Agent value before adding this one, so a header the
        // caller supplied is replaced, not duplicated.
        headersBuilder.set("User-Agent", value);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        Map immutableTags = okhttp3.internal.Util.toImmutableMap(tags);
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
