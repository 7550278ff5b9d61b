package app.net.interceptor;

import java.io.IOException;

import p3.u.b.Intrinsics;

import s3.c0;
import s3.g0;
import s3.x;

/**
 * Adds no behaviour of its own; hands chain.c() straight to chain.a.
 */
public final class PassThroughInterceptor implements x {

    @Override
    public g0 a(x.a chain) throws IOException {
        Intrinsics.d(chain, "chain");
        c0 request = chain.c();

        return chain.a(request);
    }
}
