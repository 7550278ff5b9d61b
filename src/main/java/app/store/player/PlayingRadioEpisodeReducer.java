package app.store.player;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import n3.rx.flow.Action;
import n3.rx.flow.annotations.Monitored;

/**
 * The playing-radio-episode slice's reducer key: a change action carries the new episode, or null
 * when none plays.
 */
@Monitored
public class PlayingRadioEpisodeReducer {

    public static class RadioEpisodeChangedAction implements Action {
        public final RadioEpisode episode;

        public RadioEpisodeChangedAction(RadioEpisode episode) {
            this.episode = episode;
        }
    }
}
