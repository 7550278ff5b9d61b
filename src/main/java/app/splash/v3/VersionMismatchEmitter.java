package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Always fails; parseConfig uses it when the campaign version differs from remoteVer.
 */
public final class VersionMismatchEmitter implements u {
    public static final VersionMismatchEmitter INSTANCE = new VersionMismatchEmitter();

    private VersionMismatchEmitter() {
    }

    @Override
    public final void a(t emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitVersionMismatch(emitter);
    }
}
