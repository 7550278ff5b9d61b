/*
 * Singleton source that fails each subscriber with "splash config json is null" through
 * emitNullConfig. parseConfig returns it when the config text is empty, as when readConfig yields
 * an empty string.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SplashJsonNullEmitter implements ObservableOnSubscribe {
    public static final SplashJsonNullEmitter INSTANCE = new SplashJsonNullEmitter();

    private SplashJsonNullEmitter() {
    }
    public final void a(ObservableEmitter emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitNullConfig(emitter);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        a(emitter);
    }
}
