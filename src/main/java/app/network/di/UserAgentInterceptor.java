package app.network.di;

import java.util.LinkedHashMap;
import java.util.Map;

import p3.u.b.p;

import s3.c0;
import s3.f0;
import s3.g0;
import s3.v;
import s3.w;
import s3.x;

/**
 * Sets one fixed User-Agent on every request that passes through. Only the headers change; URL,
 * method, body and tags are carried over.
 */
public final class UserAgentInterceptor implements x {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override // s3.x
    public g0 a(x.a chain) {
        try {
            p.d(chain, "chain");
            c0 request = chain.c();
            // `throw null` raises a NullPointerException, so a missing request fails here before
            // anything is copied.
            if (request == null) {
                throw null;
            }
            p.d(request, "request");
            // Rebuild the request with the User-Agent header set
            new LinkedHashMap<>();
            w url = request.b_3;
            String method = request.c;
            f0 body = request.e_3;
            // An empty tag map becomes a fresh mutable map rather than being passed through.
            Map tags = request.f_2.isEmpty() ? new LinkedHashMap<>() : p3.p.g.a(request.f_2);
            v.a headersBuilder = request.d_5.b();
            String value = this.userAgent;
            p.d("User-Agent", "name");
            p.d(value, "value");
            headersBuilder.c("User-Agent", value);
            // Checked before the headers are built, so a request without a URL never reaches the
            // chain.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            v headers = headersBuilder.a();
            Map immutableTags = s3.j0.b.a(tags);
            return chain.a(new c0(url, method, headers, body, immutableTags));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike leave unchanged, so callers see the chain's
            // own exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the chain without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
