/*
 * Wraps each incoming map in a new LoadedChannels; the shared stateless INSTANCE builds a fresh
 * wrapper for every item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import java.util.Map;

public final class ChannelMapToLoaded implements io.reactivex.functions.Function {

    public static final ChannelMapToLoaded INSTANCE = new ChannelMapToLoaded();

    private ChannelMapToLoaded() {
    }

    @Override
    public final Object apply(Object obj) {
        return new LoadedChannels((Map) obj);
    }
}
