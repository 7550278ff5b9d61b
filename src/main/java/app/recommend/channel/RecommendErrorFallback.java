/*
 * Rx function that casts the error to a Throwable and returns the fetcher's fallback action, so
 * the stream ends with a result.
 */
package app.recommend.channel;

public final class RecommendErrorFallback implements io.reactivex.functions.Function {
    private final ChannelRecommendLoader.RecommendFetcher fetcher;

    public RecommendErrorFallback(ChannelRecommendLoader.RecommendFetcher recommendFetcher) {
        this.fetcher = recommendFetcher;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.fetcher.fallbackOnError((Throwable) obj);
    }
}
