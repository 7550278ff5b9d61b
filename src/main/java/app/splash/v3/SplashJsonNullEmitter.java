package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Stateless singleton that always fails; parseConfig uses it for empty fetched JSON.
 */
public final class SplashJsonNullEmitter implements u {
    public static final SplashJsonNullEmitter INSTANCE = new SplashJsonNullEmitter();

    private SplashJsonNullEmitter() {
    }

    @Override
    public final void a(t emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitNullConfig(emitter);
    }
}
