/*
 * Receives a cover click along with the episode list and the clicked index into it.
 */
package app.tracking;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public interface EpisodeListListener {
    void onCoverClicked(View view, List<Episode> list, int position);
}
