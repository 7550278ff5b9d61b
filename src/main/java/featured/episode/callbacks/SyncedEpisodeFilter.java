/*
 * Stateless RxJava predicate, shared via INSTANCE, that keeps a SyncedEpisodeInfo only when
 * FeaturedEpisodeListActivity.isInfoNonEmpty returns true for it and drops the rest.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import io.reactivex.functions.Predicate;

public final class SyncedEpisodeFilter implements Predicate {
    public static final SyncedEpisodeFilter INSTANCE = new SyncedEpisodeFilter();

    private SyncedEpisodeFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return FeaturedEpisodeListActivity.isInfoNonEmpty((SyncedEpisodeInfo) obj);
    }
}
