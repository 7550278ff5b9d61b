/*
 * Receives the Episode a user selected, with no view or position.
 */
package app.tracking;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public interface EpisodeCallback {

    void onEpisodeSelected(Episode episode);
}
