/*
 * Filter that keeps a value only when canShowPromo accepts it: the value is false, enabled is true
 * and version is non-empty. A rejected value leaves the stream empty.
 */
package app.splash.v3;

public final class ShowPredicate implements io.reactivex.functions.Predicate {
    private final Boolean enabled;
    private final String version;

    public ShowPredicate(Boolean enabled, String version) {
        this.enabled = enabled;
        this.version = version;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return SplashRepository.SplashConfigLoader.canShowPromo(this.enabled, this.version, (Boolean) obj);
    }
}
