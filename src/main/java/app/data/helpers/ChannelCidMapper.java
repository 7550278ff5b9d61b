/*
 * Stateless RxJava mapping function, shared through its singleton instance, that turns each
 * emitted Channel into its cid.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public final class ChannelCidMapper implements io.reactivex.functions.Function {
    public static final ChannelCidMapper instance = new ChannelCidMapper();

    private ChannelCidMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Channel) obj).getCid();
    }
}
