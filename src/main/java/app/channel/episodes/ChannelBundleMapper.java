/*
 * Stateless RxJava function, shared through one static instance, that turns the ChannelBundle from
 * the channel-list request into a ChannelListResult action by delegating to
 * ChannelListSource.toChannelListResult.
 */
package app.channel.episodes;

import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle;

public final class ChannelBundleMapper implements io.reactivex.functions.Function {
    public static final app.channel.episodes.ChannelBundleMapper INSTANCE;

    static {
        app.channel.episodes.ChannelBundleMapper channelBundleMapper;
        channelBundleMapper = new app.channel.episodes.ChannelBundleMapper();
        INSTANCE = channelBundleMapper;
    }

    private ChannelBundleMapper() {
        super();
    }

    @Override
    public final Object apply(Object bundle) throws Exception {
        return ChannelListFactory.ChannelListSource.toChannelListResult((ChannelBundle) bundle);
    }
}
