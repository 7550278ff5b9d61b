package app.di.factory;

import javax.inject.Provider;

public final class SyncUrlFactory  implements l3.a.b {
    public final AppModule2 module;
    public final Provider<Boolean> isSync3EnabledProvider;

    public SyncUrlFactory(
            AppModule2 module, Provider<Boolean> isSync3EnabledProvider) {
        this.module = module;
        this.isSync3EnabledProvider = isSync3EnabledProvider;
    }

    /**
     * The flag provider is queried on every call rather than once; both URLs end with a trailing
     * slash.
     */
    @Override public Object get() {
        AppModule2 instance = module;
        boolean bool = isSync3EnabledProvider.get();
        // getClass() throws NullPointerException when module is null, though module is not
        // otherwise used.
        instance.getClass();
        String aDefault;
        if(bool) aDefault = "https://sync3.podcast-app.example/";
        else aDefault = "https://sync.podcast-app.example/";
        d.l.a.a.a.i.b.c(aDefault, "Cannot return null from a non-@Nullable @Provides method");
        return aDefault;
    }
}
