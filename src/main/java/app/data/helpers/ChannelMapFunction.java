/*
 * Stateless RxJava Function, shared through INSTANCE, that casts its input to a Map and returns
 * whatever ChannelHelper.entriesToObservable builds from it as the downstream value.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import io.reactivex.functions.Function;

import java.util.Map;

public final class ChannelMapFunction implements Function {
    public static final ChannelMapFunction INSTANCE = new ChannelMapFunction();

    private ChannelMapFunction() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        return ChannelHelper.entriesToObservable((Map) obj);
    }
}
