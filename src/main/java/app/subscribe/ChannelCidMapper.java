/*
 * Stateless RxJava mapping function that turns a Channel into its cid; because the signature is
 * raw, any input that is not a Channel fails the cast.
 */
package app.subscribe;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import io.reactivex.functions.Function;

public final class ChannelCidMapper implements Function {
    public static final ChannelCidMapper INSTANCE = new ChannelCidMapper();

    private ChannelCidMapper() {}

    @Override
    public final Object apply(Object o) {
        return ((Channel) o).getCid();
    }
}
