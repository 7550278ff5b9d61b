package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import io.reactivex.functions.Consumer;
/** The promotion the server answers for the episode (onPromotionInfoLoaded). */
public final class PromotionInfoConsumer implements Consumer<Object> {
    private final WelvilinNewPlayerAudioView view;

    public PromotionInfoConsumer(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public void accept(Object bundle) throws Exception { view.onPromotionInfoLoaded((PromotionInfoBundle) bundle); }
}
