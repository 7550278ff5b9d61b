/*
 * Supplies the sync server base URL: the flag from isSync3EnabledProvider picks one of two default
 * URLs, and that default is passed with the key "sync" to ServerSetting.baseUrl, whose result is
 * returned after a null check.
 */
package app.di.factory;

import javax.inject.Provider;

public final class SyncUrlFactory  implements dagger.internal.Factory {
    public final CacheModule module;
    public final Provider<Boolean> isSync3EnabledProvider;

    public SyncUrlFactory(
            CacheModule module, Provider<Boolean> isSync3EnabledProvider) {
        this.module = module;
        this.isSync3EnabledProvider = isSync3EnabledProvider;
    }

    @Override public Object get() {
        CacheModule instance = module;
        boolean bool = isSync3EnabledProvider.get();
        instance.getClass();
        String aDefault;
        if(bool) aDefault = "https://sync3.podcast-app.example/";
        else aDefault = "https://sync.podcast-app.example/";
        aDefault = app.net.ServerSetting.baseUrl("sync", aDefault);
        dagger.internal.Preconditions.checkNotNull(aDefault, "Cannot return null from a non-@Nullable @Provides method");
        return aDefault;
    }
}
