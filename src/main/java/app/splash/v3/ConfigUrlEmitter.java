/*
 * Singleton source that delegates to emitMissingUrl, so each subscriber gets only a "config url is
 * null" error. refreshConfig returns it when the remote config URL is empty, after clearing cached
 * state.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigUrlEmitter implements ObservableOnSubscribe {
    public static final ConfigUrlEmitter INSTANCE = new ConfigUrlEmitter();

    private ConfigUrlEmitter() {
    }
    public final void a(ObservableEmitter emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitMissingUrl(emitter);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        a(emitter);
    }
}
