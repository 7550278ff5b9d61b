/*
 * Shared error callback whose accept casts the received object to Throwable and passes it on to
 * DataManager.onRecommendChannelsError.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import o3.a.i0.g;

public final class RecommendChannelsErrorHandler implements g {
    public static final RecommendChannelsErrorHandler INSTANCE = new RecommendChannelsErrorHandler();

    private RecommendChannelsErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        DataManager.onRecommendChannelsError((Throwable) obj);
    }
}
