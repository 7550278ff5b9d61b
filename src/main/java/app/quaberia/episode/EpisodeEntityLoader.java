/*
 * RxJava mapping step that turns each EpisodeEntity into an Episode by calling loadEpisode on the
 * fragment supplied at construction; whatever that method returns is what flows downstream.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Function;

public final class EpisodeEntityLoader implements Function<EpisodeEntity, Episode> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeEntityLoader(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Episode apply(EpisodeEntity episodeEntity) throws Exception {
        return fragment.loadEpisode(episodeEntity);
    }
}
