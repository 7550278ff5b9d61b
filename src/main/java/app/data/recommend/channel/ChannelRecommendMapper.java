package app.data.recommend.channel;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;

import io.reactivex.functions.Function;

/**
 * Stateless singleton that wraps a SearchChannelRecommendBundle into a ChannelRecommendResult. Any
 * other input type throws ClassCastException.
 */
final public class ChannelRecommendMapper implements Function {

    static final public ChannelRecommendMapper INSTANCE = new ChannelRecommendMapper();

    private ChannelRecommendMapper() {

    }

    @Override
    public Object apply(Object o) {

        SearchChannelRecommendBundle bundle = (SearchChannelRecommendBundle)o;
        // The store keeps a ChannelRecommendBundle: the API's bundle hands over its channel list.
        ChannelRecommendBundle recommend = new ChannelRecommendBundle();
        recommend.setRecommendList(bundle.getRecommendList());
        return new ChannelRecommendRequests.ChannelRecommendResult(recommend);
    }
}
