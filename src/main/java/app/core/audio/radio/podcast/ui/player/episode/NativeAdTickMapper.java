package app.core.audio.radio.podcast.ui.player.episode;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;

import io.reactivex.functions.Function;

/** Maps the delay's tick back to the ad it waited for (passAd). */
public final class NativeAdTickMapper implements Function<Long, NativeAd> {
    private final NativeAd ad;

    public NativeAdTickMapper(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public NativeAd apply(Long tick) throws Exception {
        return WelvilinNewPlayerAudioView.passAd(ad, tick);
    }
}
