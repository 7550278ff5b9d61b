package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import o3.a.i0.g;

public final class FragmentErrorConsumer implements g {

    /**
     * Stateless, so one shared instance; errors go to the fragment's static ignoreError.
     */
    public static final FragmentErrorConsumer instance = new FragmentErrorConsumer();

    private FragmentErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        SearchFragment.ignoreError((Throwable) object);
    }
}
