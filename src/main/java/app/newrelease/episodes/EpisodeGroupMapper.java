/*
 * Strategy that maps an episode to the GroupKey of its group.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public interface EpisodeGroupMapper {
    GroupKey toGroup(Episode episode);
}
