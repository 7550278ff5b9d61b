package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
/** Maps a tick to the audio view's pending ad, if any (pendingAdPublisher). */
public final class PendingAdMapper implements Function<Long, Publisher<NativeAd>> {
    private final WelvilinNewPlayerAudioView view;

    public PendingAdMapper(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public Publisher<NativeAd> apply(Long tick) throws Exception { return view.pendingAdPublisher(tick); }
}
