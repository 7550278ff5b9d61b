/*
 * Singleton source that delegates to emitParseError, so each subscriber gets only a "parse splash
 * config error" error. parseConfig returns it when the stored config text cannot be read as a
 * Campaign.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ParseErrorEmitter implements ObservableOnSubscribe {
    public static final ParseErrorEmitter INSTANCE = new ParseErrorEmitter();

    private ParseErrorEmitter() {
    }
    public final void a(ObservableEmitter emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitParseError(emitter);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        a(emitter);
    }
}
