/*
 * Singleton source that fails each subscriber through emitVersionMismatch. parseConfig returns it
 * when the parsed campaign's version differs from the remote config version, so the picture
 * download never runs.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class VersionMismatchEmitter implements ObservableOnSubscribe {
    public static final VersionMismatchEmitter INSTANCE = new VersionMismatchEmitter();

    private VersionMismatchEmitter() {
    }
    public final void a(ObservableEmitter emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitVersionMismatch(emitter);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        a(emitter);
    }
}
