/*
 * Turns each GenericMarker a stream emits into a call to onPlaybackEvent on the fragment passed in
 * at construction, handing the marker over as is.
 */
package app.quaberia.episode;

import app.playback.event.GenericMarker;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeQueryConsumer implements Consumer<GenericMarker> {

    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeQueryConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(GenericMarker marker) throws Exception {
        fragment.onPlaybackEvent(marker);
    }
}
