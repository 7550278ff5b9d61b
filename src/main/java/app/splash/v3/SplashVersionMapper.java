/*
 * Feeds each config text from the pipeline into parseConfig along with the captured remote
 * version. It returns an observable of the matching campaign, or one that fails.
 */
package app.splash.v3;

public final class SplashVersionMapper implements io.reactivex.functions.Function {
    private final SplashRepository.SplashConfigLoader loader;
    private final String remoteVer;

    public SplashVersionMapper(SplashRepository.SplashConfigLoader loader, String remoteVer) {
        this.loader = loader;
        this.remoteVer = remoteVer;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.parseConfig(this.remoteVer, (String) obj);
    }
}
