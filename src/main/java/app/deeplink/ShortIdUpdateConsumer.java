/*
 * Rx consumer tied to one episode id: each emitted ShortId is handed, together with that id, to
 * openShortEpisode on the stored DeepLinkRouter. The item must be a ShortId.
 */
package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.model.ShortId;

import io.reactivex.functions.Consumer;

public final class ShortIdUpdateConsumer implements Consumer {
    private final DeepLinkRouter store;
    private final String episodeId;

    public ShortIdUpdateConsumer(DeepLinkRouter deepLinkRouter, String str) {
        this.store = deepLinkRouter;
        this.episodeId = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.store.openShortEpisode(this.episodeId, (ShortId) obj);
    }
}
