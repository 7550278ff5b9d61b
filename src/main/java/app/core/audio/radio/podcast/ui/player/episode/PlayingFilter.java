package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Predicate;
/** Lets through the ticks on which the player plays (isPlayingValue). */
public final class PlayingFilter implements Predicate<Boolean> {
    public static final PlayingFilter INSTANCE = new PlayingFilter();

    @Override
    public boolean test(Boolean value) throws Exception { return WelvilinNewPlayerAudioView.isPlayingValue(value); }
}
