/*
 * Stateless singleton mapping function that takes a Map.Entry and emits only its value, cast to
 * Channel, dropping the key.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.Map;

public final class ChannelEntryMapper2 implements io.reactivex.functions.Function {
    public static final ChannelEntryMapper2 instance = new ChannelEntryMapper2();

    private ChannelEntryMapper2() {
    }

    @Override
    public final Object apply(Object obj) {
        // A value that is not a Channel fails this cast with ClassCastException.
        return (Channel) ((Map.Entry) obj).getValue();
    }
}
