/*
 * Observable source that, on each subscription, passes the stored channel id and the emitter to
 * DeepLinkRouter.resolveShortUrlPath, which decides what gets emitted.
 */
package app.deeplink;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ChannelPlaylistSubscriber implements ObservableOnSubscribe {
    private final String channelId;

    public ChannelPlaylistSubscriber(String str) {
        this.channelId = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        DeepLinkRouter.resolveShortUrlPath(this.channelId, emitter);
    }
}
