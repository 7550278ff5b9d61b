/*
 * Rx function that casts each emitted value to a ChannelRecommendBundle and passes it to the
 * fetcher's wrapBundle, yielding the RecommendResult action for the stream.
 */
package app.recommend.channel;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

public final class PrepareRecommendMapper implements io.reactivex.functions.Function {
    private final ChannelRecommendLoader.RecommendFetcher fetcher;

    public PrepareRecommendMapper(ChannelRecommendLoader.RecommendFetcher recommendFetcher) {
        this.fetcher = recommendFetcher;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.fetcher.wrapBundle((ChannelRecommendBundle) obj);
    }
}
