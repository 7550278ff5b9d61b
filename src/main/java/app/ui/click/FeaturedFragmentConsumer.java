/*
 * Rx consumer that casts each emission to a QueryActions.TextHolder and passes it to the featured
 * fragment's applyTextHolder; it keeps a reference to the fragment for as long as the consumer
 * lives.
 */
package app.ui.click;

import app.store.reducers.QueryActions;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedFragmentConsumer implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedFragmentConsumer(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        fragment.applyTextHolder((QueryActions.TextHolder) obj);
    }
}
