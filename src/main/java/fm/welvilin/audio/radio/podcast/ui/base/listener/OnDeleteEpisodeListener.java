package fm.welvilin.audio.radio.podcast.ui.base.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/**
 * A tap on a downloaded episode's delete button (DownloadEpisodeAdapter): the view tapped and its episode.
 */
public interface OnDeleteEpisodeListener {
    void onDeleteEpisode(View view, Episode episode);
}
