package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Shared singleton that always fails, reporting the config file as not ready.
 */
public final class ConfigNotReadyEmitter<T> implements u<T> {
    public static final ConfigNotReadyEmitter INSTANCE = new ConfigNotReadyEmitter<>();

    @Override
    public final void a(t<T> emitter) {
        emitter.onError(new Throwable("splash config file is not ready"));
    }
}
