package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.functions.Consumer;
/** Keeps an ad that has been on show as the audio view's displayed ad (retainDisplayedAd). */
public final class DisplayedAdConsumer implements Consumer<NativeAd> {
    private final WelvilinNewPlayerAudioView view;

    public DisplayedAdConsumer(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public void accept(NativeAd ad) throws Exception { view.retainDisplayedAd(ad); }
}
