package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Predicate;
/** The audio view's ad stream lets a tick through while its cover may show an ad (isAdAllowed). */
public final class AdAllowedFilter implements Predicate<Long> {
    private final WelvilinNewPlayerAudioView view;

    public AdAllowedFilter(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public boolean test(Long tick) throws Exception { return view.isAdAllowed(tick); }
}
