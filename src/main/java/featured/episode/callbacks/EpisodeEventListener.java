/*
 * Progress callback bound to a FeaturedEpisodeListActivity. It forwards every update to
 * onProgressUpdated with its id, status, current count and total count unchanged.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import download.db.ProgressCallback;

public final class EpisodeEventListener implements ProgressCallback {
    private final FeaturedEpisodeListActivity activity;

    public EpisodeEventListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onProgress(String id, int status, long current, long total) {
        this.activity.onProgressUpdated(id, status, current, total);
    }
}
