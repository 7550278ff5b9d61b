/*
 * Stateless RxJava error callback that casts each received object to Throwable and passes it to
 * SearchFragment.ignoreError; the one shared instance serves every subscription.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer implements Consumer {

    public static final FragmentErrorConsumer instance = new FragmentErrorConsumer();

    private FragmentErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        SearchFragment.ignoreError((Throwable) object);
    }
}
