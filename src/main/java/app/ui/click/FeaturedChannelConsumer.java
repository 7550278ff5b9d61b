/*
 * Casts each emitted value to SearchHintAction and passes it to the fragment's onSearchHint. A
 * value of any other type throws a ClassCastException.
 */
package app.ui.click;

import app.data.search.hint.SearchHintAction;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

import io.reactivex.functions.Consumer;

public final class FeaturedChannelConsumer implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedChannelConsumer(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        this.fragment.onSearchHint((SearchHintAction) object);
    }
}
