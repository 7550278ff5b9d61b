/*
 * An RxJava Action that calls the fragment's showLoading each time it runs, so the stream it is
 * attached to controls when loading appears.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ChannelsRetryAction implements io.reactivex.functions.Action {
    private final SearchChannelsFragment fragment;

    public ChannelsRetryAction(SearchChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() throws Exception {
        this.fragment.showLoading();
    }
}
