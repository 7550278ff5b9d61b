package app.ui.play.listeners;

import android.view.View;

import java.util.ArrayList;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;

/** The "Change" action of the episode detail's "Added to ..." snackbar: the playlists to put the episode in instead. */
public final class PlaylistSnackbarListener implements View.OnClickListener {
    private final EpisodeDetailActivity activity;
    private final Episode episode;

    public PlaylistSnackbarListener(EpisodeDetailActivity activity, Episode episode) {
        this.activity = activity;
        this.episode = episode;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Episode> episodes = new ArrayList<>();
        episodes.add(episode);
        activity.openAddToPlaylistDialog(episodes);
    }
}
