/*
 * Click handler that wraps the bottom fragment's current episode in a one-element list and passes
 * it to the fragment's static handlePlaylistClick.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EpisodeAddClickListener implements View.OnClickListener {
    public final EpisodeDetailBottomFragment fragment;

    public EpisodeAddClickListener(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {

        ArrayList playlist = new ArrayList();

        // The episode is read at click time, not at construction; if it is null, a
        // NullPointerException is thrown and nothing is passed on.
        Episode episode = this.fragment.episode;
        if (episode == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        playlist.add(episode);

        EpisodeDetailBottomFragment.handlePlaylistClick(this.fragment, playlist);
    }
}
