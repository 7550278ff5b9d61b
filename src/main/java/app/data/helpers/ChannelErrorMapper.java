package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import o3.a.i0.i;

public final class ChannelErrorMapper implements i {
    public static final ChannelErrorMapper INSTANCE = new ChannelErrorMapper();

    private ChannelErrorMapper() {
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Wraps the Throwable in a LoadedChannels so the error travels as a value.
        return new LoadedChannels((Throwable) o);
    }
}
