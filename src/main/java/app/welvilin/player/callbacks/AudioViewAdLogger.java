/*
 * A stateless Rx consumer that passes each native ad to the audio view's static onAdTick. Its
 * constructor is private, so the shared instance is the only one.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewAdLogger implements Consumer {
    public static final AudioViewAdLogger instance = new AudioViewAdLogger();

    private AudioViewAdLogger() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerAudioView.onAdTick((NativeAd) object);
    }
}
