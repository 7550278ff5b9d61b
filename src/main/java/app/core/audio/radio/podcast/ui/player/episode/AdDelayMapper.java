package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
/** Maps an ad just shown to the same ad ten seconds later (delayAd). */
public final class AdDelayMapper implements Function<NativeAd, ObservableSource<NativeAd>> {
    public static final AdDelayMapper INSTANCE = new AdDelayMapper();

    @Override
    public ObservableSource<NativeAd> apply(NativeAd ad) throws Exception { return WelvilinNewPlayerAudioView.delayAd(ad); }
}
