/*
 * Stateless Rx function, shared through INSTANCE, that turns an upstream Throwable into a
 * LoadedChannels value built from it, so an error flows on as data; a non-Throwable input fails
 * the cast.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import io.reactivex.functions.Function;

public final class ChannelErrorMapper implements Function {
    public static final ChannelErrorMapper INSTANCE = new ChannelErrorMapper();

    private ChannelErrorMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return new LoadedChannels((Throwable) o);
    }
}
