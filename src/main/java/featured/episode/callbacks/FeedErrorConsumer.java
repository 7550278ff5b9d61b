/*
 * Stateless callback, shared via INSTANCE, whose accept casts the received object to Throwable and
 * passes it to FeaturedEpisodeListActivity.logThrowableAgain.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import o3.a.i0.g;

public final class FeedErrorConsumer implements g {
    public static final FeedErrorConsumer INSTANCE = new FeedErrorConsumer();

    private FeedErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        FeaturedEpisodeListActivity.logThrowableAgain((Throwable) obj);
    }
}
