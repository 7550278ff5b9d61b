/*
 * Binds a loader and a remote version so that a Campaign from the pipeline becomes the Boolean
 * result of downloading its picture. The picture is saved under that version's picture file name.
 */
package app.splash.v3;

import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;

public final class PictureDownloadMapper implements io.reactivex.functions.Function {
    private final SplashRepository.SplashConfigLoader loader;
    private final String remoteVer;

    public PictureDownloadMapper(SplashRepository.SplashConfigLoader loader, String remoteVer) {
        this.loader = loader;
        this.remoteVer = remoteVer;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.downloadPicture(this.remoteVer, (Campaign) obj);
    }
}
