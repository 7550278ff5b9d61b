package app.config.remote;

import d.k.d.w.g;

import o3.a.i0.i;

public final class RemoteConfigLongMapper implements i {
    private final String key;

    public RemoteConfigLongMapper(String str) {
        this.key = str;
    }

    /**
     * Same cast as the boolean mapper; the key chosen at construction is reused for every
     * emission.
     */
    @Override
    public final Object apply(Object remoteConfig) throws Exception {
        return RemoteConfigRepository.fetchLong(this.key, (g) remoteConfig);
    }
}
