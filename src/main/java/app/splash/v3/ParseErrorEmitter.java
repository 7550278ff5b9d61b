package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Stateless singleton that always fails with the parse error from emitParseError.
 */
public final class ParseErrorEmitter implements u {
    public static final ParseErrorEmitter INSTANCE = new ParseErrorEmitter();

    private ParseErrorEmitter() {
    }

    @Override
    public final void a(t emitter) throws Exception {
        SplashRepository.SplashConfigLoader.emitParseError(emitter);
    }
}
