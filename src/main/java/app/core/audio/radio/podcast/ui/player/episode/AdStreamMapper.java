package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import com.mopub.nativeads.NativeAd;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
/** Maps a slot tick to the audio view's stream of ads to show (createAdStream). */
public final class AdStreamMapper implements Function<Long, Publisher<NativeAd>> {
    private final WelvilinNewPlayerAudioView view;

    public AdStreamMapper(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public Publisher<NativeAd> apply(Long tick) throws Exception { return view.createAdStream(tick); }
}
