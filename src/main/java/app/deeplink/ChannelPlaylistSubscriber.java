package app.deeplink;

import o3.a.t;
import o3.a.u;

public final class ChannelPlaylistSubscriber implements u {
    private final String channelId;

    public ChannelPlaylistSubscriber(String str) {
        this.channelId = str;
    }

    @Override
    public final void a(t emitter) throws Exception {
        // Emission and completion are left to resolveShortUrlPath with this emitter.
        DeepLinkRouter.resolveShortUrlPath(this.channelId, emitter);
    }
}
