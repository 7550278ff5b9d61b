/*
 * Download progress callback that forwards each episode's progress value to the playlist adapter.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import download.db.ProgressCallback;

public final class PlaylistProgressListener implements ProgressCallback {
    public final PlaylistActivity activity;
    
    public PlaylistProgressListener(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onProgress(String episodeId, int progress, long totalSize, long downloadedSize) {
        EpisodeAdapter adapter = PlaylistActivity.getAdapter(activity);
        // Only episodeId and progress reach the adapter; the total and downloaded byte counts are
        // dropped.
        adapter.updateDownloadProgress(episodeId, progress);
    }
}
