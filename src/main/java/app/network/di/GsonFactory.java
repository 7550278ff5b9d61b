package app.network.di;

import fm.welvilin.net.GsonUtil;

/**
 * The module is only checked for null; the instance comes from GsonUtil, not from it.
 */
public final class GsonFactory implements l3.a.b {
    public final NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            d.k.e.j gson = GsonUtil.Companion.getGson();
            d.l.a.a.a.i.b.c(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
