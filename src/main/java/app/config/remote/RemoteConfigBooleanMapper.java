package app.config.remote;

import d.k.d.w.g;

import o3.a.i0.i;

public final class RemoteConfigBooleanMapper implements i {
    private final String key;

    public RemoteConfigBooleanMapper(String str) {
        this.key = str;
    }

    /**
     * The emitted item must be a g; any other type fails with ClassCastException.
     */
    @Override
    public final Object apply(Object remoteConfig) throws Exception {
        return RemoteConfigRepository.fetchBoolean(this.key, (g) remoteConfig);
    }
}
