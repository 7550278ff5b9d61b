package app.net.interceptor;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Adds no behaviour of its own; hands chain.c() straight to chain.a.
 */
public final class PassThroughInterceptor implements x {

    @Override
    public g0 a(x.a chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        c0 request = chain.c();

        return chain.a(request);
    }
}
