/*
 * RxJava consumer that hands each emitted native ad to the audio view's retainDisplayedAd.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Consumer;

public final class AudioViewNativeAdConsumer implements Consumer {
    private final WelvilinNewPlayerAudioView audioView;
    public AudioViewNativeAdConsumer(WelvilinNewPlayerAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item must be a NativeAd; any other type throws ClassCastException, which surfaces as
        // a stream error.
        audioView.retainDisplayedAd((NativeAd) o);
    }
}
