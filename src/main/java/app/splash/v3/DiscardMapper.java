/*
 * Stateless function that ignores its input and returns a new DisabledResult, so every completed
 * pipeline run ends the same way.
 */
package app.splash.v3;

public final class DiscardMapper implements io.reactivex.functions.Function {
    public static final DiscardMapper INSTANCE = new DiscardMapper();

    private DiscardMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return new SplashRepository.DisabledResult();
    }
}
