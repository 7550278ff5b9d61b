/*
 * Rx consumer that casts each bundle and hands it to the fetcher's saveRecommendations, updating
 * preferences as a side effect before the value moves on.
 */
package app.recommend.channel;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

public final class SaveRecommendConsumer implements io.reactivex.functions.Consumer {
    private final ChannelRecommendLoader.RecommendFetcher fetcher;

    public SaveRecommendConsumer(ChannelRecommendLoader.RecommendFetcher recommendFetcher) {
        this.fetcher = recommendFetcher;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fetcher.saveRecommendations((ChannelRecommendBundle) obj);
    }
}
