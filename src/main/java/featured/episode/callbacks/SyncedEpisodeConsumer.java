/*
 * RxJava consumer bound to a FeaturedEpisodeListActivity that forwards each SyncedEpisodeInfo to
 * onSyncedInfoChanged. It declares no checked exception, so any failure it raises is unchecked.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import io.reactivex.functions.Consumer;

public final class SyncedEpisodeConsumer implements Consumer {
    private final FeaturedEpisodeListActivity activity;

    public SyncedEpisodeConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onSyncedInfoChanged((SyncedEpisodeInfo) obj);
    }
}
