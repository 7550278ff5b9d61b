package app.config.remote;

import d.k.d.w.g;

import javax.inject.Inject;
import javax.inject.Singleton;

import o3.a.s;

@Singleton
public class RemoteConfigRepository {
    public g remoteConfig;

    public o3.a.p0.a<g> configSubject = new o3.a.p0.a<>();

    @Inject
    public RemoteConfigRepository() {
    }

    /**
     * Returns false while remoteConfig is unset; the && result is a primitive, so the returned
     * Boolean is never null.
     */
    public final Boolean isEnabled(String key) {
        return this.remoteConfig != null && this.remoteConfig.a(key);
    }

    public s<String> observeKey(String key) {
        return this.configSubject.f(new RemoteConfigStringMapper(key));
    }

    /**
     * getMessage may return null, in which case the formatter receives a null argument.
     */
    public static void logFetchError(Exception exception) {
        Object[] args = {exception.getMessage()};
        w3.a.a.d_5.b("Fetch RemoteConfig failed: %s", args);
    }

    /**
     * remoteConfig must already be assigned; a null value throws at the first field access below.
     */
    public void onFetchComplete(Void voidR) {
        g config = this.remoteConfig;
        // Activate the fetched config when the check passes, then publish the instance
        d.k.d.w.n.f fetchedConfig = config.d_5.c();
        if (fetchedConfig != null && g.a(fetchedConfig, config.e.c())) {
            d.k.d.w.n.e activeCache = config.e;
            activeCache.b(fetchedConfig);
            activeCache.a(fetchedConfig, false).a(config.c, new d.k.d.w.c(config));
        }
        this.configSubject.onNext(this.remoteConfig);
    }

    public static Boolean fetchBoolean(String key, g config) throws Exception {
        return config.a(key);
    }

    public static Long fetchLong(String key, g config) throws Exception {
        return config.b(key);
    }
}
