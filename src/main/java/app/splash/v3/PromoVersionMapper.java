/*
 * Captures the local version, remote version and config URL so the pipeline can call
 * ensureDownloaded. The incoming Boolean is passed on as its last argument, which ensureDownloaded
 * does not read. The result tells whether config.json is on disk.
 */
package app.splash.v3;

public final class PromoVersionMapper implements io.reactivex.functions.Function {
    private final SplashRepository.SplashConfigLoader loader;
    private final String localVer;
    private final String remoteVer;
    private final String remoteUrl;

    public PromoVersionMapper(SplashRepository.SplashConfigLoader loader, String localVer, String remoteVer, String remoteUrl) {
        this.loader = loader;
        this.localVer = localVer;
        this.remoteVer = remoteVer;
        this.remoteUrl = remoteUrl;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.ensureDownloaded(this.localVer, this.remoteVer, this.remoteUrl, (Boolean) obj);
    }
}
