/*
 * Callback receiving an episode list result together with any Throwable error.
 */
package app.episodes.callback;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.List;

public interface EpisodesListener {
    void onResult(List<EpisodeEntity> episodes, Throwable error);
}
