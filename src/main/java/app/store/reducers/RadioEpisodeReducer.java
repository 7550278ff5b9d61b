/*
 * Holds the currently playing radio episode under this object's lock, replacing it with the one
 * carried by each RadioEpisodeChangedAction; other events change nothing.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import app.store.player.PlayingRadioEpisodeReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class RadioEpisodeReducer extends Subject<RadioEpisode, PlayingRadioEpisodeReducer> {

    public RadioEpisodeReducer(RadioEpisode radioEpisode, PlayingRadioEpisodeReducer playingRadioEpisodeReducer) {
        super(radioEpisode, playingRadioEpisodeReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            RadioEpisode radioEpisode = null;
            if (PlayingRadioEpisodeReducer.RadioEpisodeChangedAction.class.isAssignableFrom(event.getClass())) {
                radioEpisode = ((PlayingRadioEpisodeReducer.RadioEpisodeChangedAction) event).episode;
                // A null episode in the action becomes an empty RadioEpisode, so this event always
                // replaces the value instead of keeping the previous episode.
                if (radioEpisode == null) {
                    radioEpisode = new RadioEpisode();
                } else {
                    radioEpisode.getEid();
                    radioEpisode.getCid();
                }
            }
            if (radioEpisode != null) {
                setValue(radioEpisode);
            }
        }
    }
}
