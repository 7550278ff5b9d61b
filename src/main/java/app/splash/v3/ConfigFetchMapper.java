/*
 * Adapts the loader's refreshConfig for flatMap by casting each incoming value to Boolean and
 * returning the ObservableSource that refreshConfig builds.
 */
package app.splash.v3;

public final class ConfigFetchMapper implements io.reactivex.functions.Function {
    private final SplashRepository.SplashConfigLoader loader;

    public ConfigFetchMapper(SplashRepository.SplashConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.refreshConfig((Boolean) obj);
    }
}
