/*
 * A stateless Rx mapper that turns each native ad into whatever the audio view's static delayAd
 * returns. The constructor is private, so only the shared instance exists.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class AudioViewAdMapper implements Function {
    public static final AudioViewAdMapper instance = new AudioViewAdMapper();

    private AudioViewAdMapper() {
    }

    @Override
    public final Object apply(Object object) throws Exception {
        return WelvilinNewPlayerAudioView.delayAd((NativeAd) object);
    }
}
