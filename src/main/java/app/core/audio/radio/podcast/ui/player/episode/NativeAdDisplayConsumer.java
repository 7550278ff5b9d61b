package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.functions.Consumer;
/** Shows each ad on the audio view's cover (displayAd). */
public final class NativeAdDisplayConsumer implements Consumer<NativeAd> {
    private final WelvilinNewPlayerAudioView view;

    public NativeAdDisplayConsumer(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public void accept(NativeAd ad) throws Exception { view.displayAd(ad); }
}
