/*
 * RxJava mapper bound to a single native ad: for each Long item it calls the audio view's static
 * passAd with the ad and that value, then emits the same ad.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

public final class NativeAdBinder implements Function {
    private final NativeAd nativeAd;
    public NativeAdBinder(NativeAd na) {
        nativeAd = na;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        WelvilinNewPlayerAudioView.passAd(nativeAd, (Long) o);
        // Returns the captured ad rather than the input, so downstream receives that one ad once
        // for every upstream Long.
        return nativeAd;
    }
}
