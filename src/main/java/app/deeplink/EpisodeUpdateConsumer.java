/*
 * Rx consumer bound to one channel id: each emitted Episode is passed, together with that id, to
 * showEpisode on the stored DeepLinkRouter.
 */
package app.deeplink;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Consumer;

public final class EpisodeUpdateConsumer implements Consumer {
    private final DeepLinkRouter store;
    private final String channelId;

    public EpisodeUpdateConsumer(DeepLinkRouter deepLinkRouter, String str) {
        this.store = deepLinkRouter;
        this.channelId = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.store.showEpisode(this.channelId, (Episode) obj);
    }
}
