/*
 * A Subject keyed by a ChannelRecommendLoader that holds the latest ChannelRecommendResult. handle
 * is synchronized and reacts to two event types. A SkipResult publishes the loader's cached result
 * for that page, or an empty result if none is cached. A RecommendResult saves fresh results in
 * the loader's cache and publishes them.
 */
package app.store.reducers;

import app.recommend.channel.ChannelRecommendLoader;
import app.recommend.channel.ChannelRecommendResult;

public final class ChannelActionHandler extends n3.rx.flow.Subject<ChannelRecommendResult, ChannelRecommendLoader> {

    public ChannelActionHandler(ChannelRecommendResult value, ChannelRecommendLoader key)
    {
        super(value, key);
    }

    @Override
    public synchronized void handle(n3.rx.flow.Event action) {
        ChannelRecommendResult result = null;
        // isAssignableFrom also matches subclasses of the event type.
        if(ChannelRecommendLoader.SkipResult.class.isAssignableFrom(action.getClass())) {
            ChannelRecommendLoader loader = key;
            ChannelRecommendLoader.SkipResult skipResult = (ChannelRecommendLoader.SkipResult) action;
            // Reuse the stored result, or start from an empty one
            result = loader.contentCache.get(loader.cacheKey(skipResult.page), ChannelRecommendResult.class);
            if(result == null)
            {
                result = new ChannelRecommendResult();
            }
        }

        if(ChannelRecommendLoader.RecommendResult.class.isAssignableFrom(action.getClass())) {
            ChannelRecommendLoader loader = key;
            ChannelRecommendLoader.RecommendResult recommendResult = (ChannelRecommendLoader.RecommendResult) action;
            // Store fresh results that did not come from the cache
            if (!recommendResult.result.cached) {
                loader.contentCache.put(loader.cacheKey(recommendResult.page), recommendResult.result);
            }
            result = recommendResult.result;
        }

        // Other event types leave the current value unchanged.
        if(result != null)
        {
            setValue(result);
        }
    }
}
