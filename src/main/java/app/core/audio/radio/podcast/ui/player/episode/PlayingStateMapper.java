package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Function;
/** Maps a promotion tick to whether the player plays (isPlayerPlaying). */
public final class PlayingStateMapper implements Function<Long, Boolean> {
    private final WelvilinNewPlayerAudioView view;

    public PlayingStateMapper(WelvilinNewPlayerAudioView view) {
        this.view = view;
    }

    @Override
    public Boolean apply(Long tick) throws Exception { return view.isPlayerPlaying(tick); }
}
