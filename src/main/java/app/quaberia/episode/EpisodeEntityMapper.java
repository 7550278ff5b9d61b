/*
 * Function from a PlaybackState2 to an Episode that pairs the state with one fixed EpisodeEntity
 * and lets the static QuaberiaChannelEpisodeFragment.mapEpisodeEntity build the result.
 */
package app.quaberia.episode;

import app.sync.state.PlaybackState2;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Function;

public final class EpisodeEntityMapper implements Function<PlaybackState2, Episode> {

    /**
     * Fixed at construction, so every playback state is combined with this same entity.
     */
    private final EpisodeEntity entity;

    public EpisodeEntityMapper(EpisodeEntity episodeEntity) {
        this.entity = episodeEntity;
    }

    @Override
    public final Episode apply(PlaybackState2 playbackState2) throws Exception {
        return QuaberiaChannelEpisodeFragment.mapEpisodeEntity(entity, playbackState2);
    }
}
