package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Predicate;
/** Lets through the ticks on which the promotion may show (isEligibleValue). */
public final class EligibleFilter implements Predicate<Boolean> {
    public static final EligibleFilter INSTANCE = new EligibleFilter();

    @Override
    public boolean test(Boolean value) throws Exception { return WelvilinNewPlayerAudioView.isEligibleValue(value); }
}
