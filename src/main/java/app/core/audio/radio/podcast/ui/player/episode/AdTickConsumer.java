package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.functions.Consumer;
/** Each ad the ad stream passes on (onAdTick). */
public final class AdTickConsumer implements Consumer<NativeAd> {
    public static final AdTickConsumer INSTANCE = new AdTickConsumer();

    @Override
    public void accept(NativeAd ad) throws Exception { WelvilinNewPlayerAudioView.onAdTick(ad); }
}
