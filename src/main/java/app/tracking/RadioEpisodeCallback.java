/*
 * Receives the RadioEpisode that a user clicked on.
 */
package app.tracking;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

public interface RadioEpisodeCallback {
    void onRadioEpisodeClicked(RadioEpisode episode);
}
