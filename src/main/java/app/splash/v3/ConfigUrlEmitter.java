package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Always fails; refreshConfig emits this after wiping state for an empty URL.
 */
public final class ConfigUrlEmitter implements u {
    public static final ConfigUrlEmitter INSTANCE = new ConfigUrlEmitter();

    private ConfigUrlEmitter() {
    }

    @Override
    public final void a(t emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitMissingUrl(emitter);
    }
}
