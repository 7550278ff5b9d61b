/*
 * Receives an episode click with its view and the item's position in the list.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/**
 *点击分表声音带 position
 */
public interface EpisodePositionListener {
    void onEpisodePositionClick(View view, Episode episode, int position);
}
