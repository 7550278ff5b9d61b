package app.deeplink;

import o3.a.t;
import o3.a.u;

public final class ChannelEpisodesSubscriber implements u {
    private final String channelId;

    public ChannelEpisodesSubscriber(String str) {
        this.channelId = str;
    }

    @Override
    public final void a(t emitter) throws Exception {
        // Passes the emitter on, and resolveRedirectPath decides what is emitted.
        DeepLinkRouter.resolveRedirectPath(this.channelId, emitter);
    }
}
