/*
 * Stateless callback, shared via INSTANCE, whose accept casts the received object to Throwable and
 * passes it to FeaturedEpisodeListActivity.logThrowable.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import o3.a.i0.g;

public final class ActivityErrorConsumer implements g {
    public static final ActivityErrorConsumer INSTANCE = new ActivityErrorConsumer();

    private ActivityErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        FeaturedEpisodeListActivity.logThrowable((Throwable) obj);
    }
}
