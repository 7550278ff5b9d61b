/*
 * Dagger factory returning the String from ServerSetting.baseUrl for the "ip" key with a plain
 * HTTP default URL, and failing with a NullPointerException when the module is null.
 */
package app.network.di;

public final class IpApiUrlFactory implements dagger.internal.Factory {
    public final NetworkModule module;

    public IpApiUrlFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            String url = app.net.ServerSetting.baseUrl("ip", "http://ip-api.com/");
            dagger.internal.Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
            return url;
        }
        throw null;
    }
}
