/*
 * ProgressCallback adapter that forwards each progress report unchanged to onProgressUpdate on its
 * PodcastFavFragment: the episode id, the status code, the total value and the current value.
 */
package app.personal.favorite;

import download.db.ProgressCallback;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteProgressListener implements ProgressCallback {
    private final PodcastFavFragment fragment;

    public FavoriteProgressListener(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(String episodeId, int status, long total, long current) {
        this.fragment.onProgressUpdate(episodeId, status, total, current);
    }
}
