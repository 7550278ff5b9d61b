/*
 * Receives a click on one episode together with the clicked view.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/**
 * 点击分表声音
 */
public interface EpisodeClickListener {
    void onEpisodeClick(View view, Episode episode);
}
