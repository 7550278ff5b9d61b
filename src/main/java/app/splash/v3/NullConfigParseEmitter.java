package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Shared singleton that always fails, reporting a null parsed config file.
 */
public final class NullConfigParseEmitter<T> implements u<T> {
    public static final NullConfigParseEmitter INSTANCE = new NullConfigParseEmitter<>();

    @Override
    public final void a(t<T> emitter) {
        emitter.onError(new Throwable("parse splash config file is null"));
    }
}
