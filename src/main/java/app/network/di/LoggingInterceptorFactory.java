package app.network.di;

import javax.inject.Provider;

import p3.u.b.p;

public final class LoggingInterceptorFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<Boolean> debugProvider;

    public LoggingInterceptorFactory(NetworkModule networkModule, Provider<Boolean> provider) {
        this.module = networkModule;
        this.debugProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        // Unboxed before the module check, so a null Boolean from the provider throws
        // NullPointerException regardless of the module.
        boolean booleanValue = this.debugProvider.get().booleanValue();
        if (networkModule != null) {
            d.m.a.b.b_2 builder = new d.m.a.b.b_2();
            builder.a = booleanValue;
            builder.b_3 = 4;
            // The two labels differ so request and response lines can be told apart in the log.
            builder.c = "Request";
            builder.d_5 = "Response";
            d.m.a.b loggingInterceptor = new d.m.a.b(builder, null);
            p.a(loggingInterceptor, "LoggingInterceptor.Build…\n                .build()");
            d.l.a.a.a.i.b.c(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
            return loggingInterceptor;
        }
        throw null;
    }
}
