/*
 * Rx consumer that carries four values captured when the stream was built. For each emitted
 * Episode, it calls playEpisodeInList on the stored DeepLinkRouter with those values.
 */
package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Consumer;

public final class SaveEpisodeConsumer implements Consumer {
    private final DeepLinkRouter store;
    private final long timestamp;
    private final boolean enabled;
    private final String userId;
    private final String keyword;

    public SaveEpisodeConsumer(DeepLinkRouter deepLinkRouter, long j, boolean z, String str, String str2) {
        this.store = deepLinkRouter;
        this.timestamp = j;
        this.enabled = z;
        this.userId = str;
        this.keyword = str2;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The captured values go in constructor order, and the emitted Episode goes last; a
        // non-Episode item throws ClassCastException.
        this.store.playEpisodeInList(this.timestamp, this.enabled, this.userId, this.keyword, (Episode) obj);
    }
}
