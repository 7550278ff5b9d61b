package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Function;
/** Maps a playing tick to whether the promotion may show now (checkPromotionEligible). */
public final class PromotionEligibilityMapper implements Function<Boolean, Boolean> {
    private final WelvilinNewPlayerAudioView view;

    public PromotionEligibilityMapper(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public Boolean apply(Boolean value) throws Exception { return view.checkPromotionEligible(value); }
}
