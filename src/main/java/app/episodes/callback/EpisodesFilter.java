/*
 * Callback that decides whether a whole list of episodes matches.
 */
package app.episodes.callback;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.List;

public interface EpisodesFilter {

    boolean matches(List<EpisodeEntity> episode);
}
