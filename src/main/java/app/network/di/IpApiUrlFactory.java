package app.network.di;

/**
 * Returns the same constant on every call; the module is only null-checked, never read.
 */
public final class IpApiUrlFactory implements l3.a.b {
    public final NetworkModule module;

    public IpApiUrlFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            d.l.a.a.a.i.b.c("http://ip-api.com/", "Cannot return null from a non-@Nullable @Provides method");
            return "http://ip-api.com/";
        }
        throw null;
    }
}
