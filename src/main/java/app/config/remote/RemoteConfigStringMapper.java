package app.config.remote;

import d.k.d.w.g;

import o3.a.i0.i;

public final class RemoteConfigStringMapper implements i {
    private final String key;

    public RemoteConfigStringMapper(String str) {
        this.key = str;
    }

    /**
     * Reads the same key from every emitted config; the key is fixed at construction.
     */
    @Override
    public final Object apply(Object remoteConfig) {
        return ((g) remoteConfig).c(this.key);
    }
}
