/*
 * Shared consumer of ChannelSettings2 that discards every value, for subscriptions that need a
 * consumer but do nothing with the result.
 */
package app.channel.settings;

import app.sync.entity.ChannelSettings2;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer<T> implements Consumer<ChannelSettings2> {

    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    @Override
    public void accept(ChannelSettings2 it) {
        // results are ignored
    }
}
