package app.network.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import p3.p.g;
import p3.u.b.p;

import s3.c0;
import s3.f0;
import s3.g0;
import s3.v;
import s3.w;
import s3.x;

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
        p.d(chain, "chain");
        c0 request = chain.c();
        // Rebuild the request with the User-Agent header replaced
        w url = request.b_3;
        String method = request.c;
        f0 body = request.e_3;
        Map tags = request.f_2.isEmpty() ? new LinkedHashMap<>() : g.a(request.f_2);
        v.a headersBuilder = request.d_5.b();
        String value = this.userAgent;
        p.d("User-Agent", "name");
        p.d(value, "value");
        headersBuilder.c("User-Agent", value);
        // A request without a url throws IllegalStateException here, before chain.a is ever
        // called.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        v headers = headersBuilder.a();
        Map immutableTags = s3.j0.b.a(tags);
        return chain.a(new c0(url, method, headers, body, immutableTags));
    }
}
