/*
 * Maps each Channel to its cid, so an RxJava stream of channels can become a stream of cid
 * strings.
 */
package app.channel.share;

import io.reactivex.functions.Function;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public final class ChannelCidFunction implements Function<Channel, String> {

    public static final ChannelCidFunction INSTANCE = new ChannelCidFunction();

    private ChannelCidFunction() {

    }

    @Override
    public final String apply(Channel channel) {
        return channel.getCid();
    }
}
