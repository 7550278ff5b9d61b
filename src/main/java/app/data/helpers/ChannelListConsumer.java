/*
 * Stateless RxJava Consumer, shared through INSTANCE, that casts each emitted value to a List and
 * passes it to ChannelHelper.joinStrings.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChannelListConsumer implements Consumer {
    public static final ChannelListConsumer INSTANCE = new ChannelListConsumer();

    private ChannelListConsumer() {}

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelHelper.joinStrings((List) obj);
    }
}
