/*
 * Dagger factory that hands out the Gson instance from GsonUtil.Companion.getGson() rather than
 * building one, after checking that the module is present and the result is not null.
 */
package app.network.di;

import fm.welvilin.net.GsonUtil;

public final class GsonFactory implements dagger.internal.Factory {
    public final NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            com.google.gson.Gson gson = GsonUtil.Companion.getGson();
            dagger.internal.Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
