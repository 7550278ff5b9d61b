/*
 * Download progress callback for the search fragment: each report's episode id, progress value,
 * downloaded amount and total size go unchanged to onDownloadProgress.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import download.db.ProgressCallback;

public final class ProgressListener implements ProgressCallback {
    private final SearchEpisodesFragment fragment;

    public ProgressListener(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(String eid, int progress, long downloaded, long totalSize) {
        fragment.onDownloadProgress(eid, progress, downloaded, totalSize);
    }
}
