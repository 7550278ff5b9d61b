/*
 * Single-instance mapper that casts each emitted value to a SearchChannelRecommendBundle and wraps
 * it in a ChannelRecommendResult; any other type fails the cast and surfaces as a stream error.
 */
package app.data.recommend.channel;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;

import io.reactivex.functions.Function;

final public class ChannelRecommendMapper implements Function {

    static final public ChannelRecommendMapper INSTANCE = new ChannelRecommendMapper();

    private ChannelRecommendMapper() {

    }

    @Override
    public Object apply(Object o) {

        SearchChannelRecommendBundle bundle = (SearchChannelRecommendBundle)o;
        return new ChannelRecommendRequests.ChannelRecommendResult(bundle);
    }
}
