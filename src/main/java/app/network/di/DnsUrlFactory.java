package app.network.di;

/**
 * Returns the same constant on every call; the module is only null-checked, never read.
 */
public final class DnsUrlFactory implements l3.a.b {
    public final NetworkModule module;

    public DnsUrlFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            d.l.a.a.a.i.b.c("https://dns.google.com/", "Cannot return null from a non-@Nullable @Provides method");
            return "https://dns.google.com/";
        }
        throw null;
    }
}
