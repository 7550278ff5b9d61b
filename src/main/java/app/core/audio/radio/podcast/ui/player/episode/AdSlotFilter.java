package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Predicate;
/** Lets a tick through while the audio view's ad slot is visible (isAdSlotVisible). */
public final class AdSlotFilter implements Predicate<Long> {
    private final WelvilinNewPlayerAudioView view;

    public AdSlotFilter(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public boolean test(Long tick) throws Exception { return view.isAdSlotVisible(tick); }
}
