package fm.welvilin.audio.radio.podcast.ui.base.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/** Told when the user taps an episode's delete button (its view and the episode). */
public interface OnDeleteEpisodeListener {
    void onDeleteEpisode(View view, Episode episode);
}
