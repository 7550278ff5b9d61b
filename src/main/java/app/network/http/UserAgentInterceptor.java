package app.network.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import p3.p.g;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Every request passing through gets the one string given at construction, which cannot change
 * afterwards.
 */
public final class UserAgentInterceptor implements x {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public g0 a(x.a chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        c0 request = chain.c();
        // Rebuild the request with the User-Agent header replaced
        w url = request.b_3;
        String method = request.c;
        f0 body = request.e_3;
        Map tags = request.f_2.isEmpty() ? new LinkedHashMap<>() : g.a(request.f_2);
        v.a headersBuilder = request.d_5.b();
        String value = this.userAgent;
        Intrinsics.checkParameterIsNotNull("User-Agent", "name");
        Intrinsics.checkParameterIsNotNull(value, "value");
        headersBuilder.c("User-Agent", value);
        // A request without a url throws IllegalStateException here, before chain.a is ever
        // called.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        v headers = headersBuilder.a();
        Map immutableTags = okhttp3.internal.Util.a(tags);
        return chain.a(new c0(url, method, headers, body, immutableTags));
    }
}
