/*
 * An RxJava Action that calls the fragment's hideLoading whenever it runs, so the stream it is
 * attached to controls when loading disappears.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class SearchStopAction implements io.reactivex.functions.Action {
    private final SearchChannelsFragment fragment;

    public SearchStopAction(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void run() throws Exception {
        this.fragment.hideLoading();
    }
}
