/*
 * Stateless callback, shared via INSTANCE, whose accept casts the received object to Throwable and
 * passes it to CoverLoadListener.logExtractError.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity.CoverLoadListener;

import o3.a.i0.g;

public final class ErrorConsumer implements g {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        CoverLoadListener.logExtractError((Throwable) obj);
    }
}
