/*
 * Stateless singleton that turns the pipeline's Boolean into config text through readConfig: the
 * file contents for true, an empty string for false.
 */
package app.splash.v3;

public final class ConfigReadMapper implements io.reactivex.functions.Function {
    public static final ConfigReadMapper INSTANCE = new ConfigReadMapper();

    private ConfigReadMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SplashRepository.SplashConfigLoader.readConfig((Boolean) obj);
    }
}
