/*
 * Turns each item, cast to a Map.Entry, into that entry's value; it holds no state, so one shared
 * instance serves every stream.
 */
package app.data.helpers;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps each cached entry to its channel.
 */
public final class ChannelPartitioner implements Function {
    public static final ChannelPartitioner INSTANCE = new ChannelPartitioner();

    private ChannelPartitioner() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // An item that is not a Map.Entry throws ClassCastException here.
        return ((Map.Entry) o).getValue();
    }
}
