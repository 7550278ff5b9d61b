/*
 * Casts each emitted SummaryRequest from Object and passes it to onSummaryLoaded on the fragment
 * captured at construction.
 */
package app.ui.click;

import app.cache.summary.SummaryRequest;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

import o3.a.i0.Consumer;

public final class FeaturedResultConsumer implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedResultConsumer(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        this.fragment.onSummaryLoaded((SummaryRequest) object);
    }
}
