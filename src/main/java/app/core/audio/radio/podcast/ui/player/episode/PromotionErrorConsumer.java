package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Consumer;
/** A failed promotion request (onPromotionInfoError). */
public final class PromotionErrorConsumer implements Consumer<Throwable> {
    private final WelvilinNewPlayerAudioView view;

    public PromotionErrorConsumer(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable e) throws Exception { view.onPromotionInfoError(e); }
}
