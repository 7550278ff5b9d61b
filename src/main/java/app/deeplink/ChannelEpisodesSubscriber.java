/*
 * Observable source that, on each subscription, hands the stored channel id and the emitter to
 * DeepLinkRouter.resolveRedirectPath, which decides what the stream emits.
 */
package app.deeplink;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ChannelEpisodesSubscriber implements ObservableOnSubscribe {
    private final String channelId;

    public ChannelEpisodesSubscriber(String str) {
        this.channelId = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        DeepLinkRouter.resolveRedirectPath(this.channelId, emitter);
    }
}
