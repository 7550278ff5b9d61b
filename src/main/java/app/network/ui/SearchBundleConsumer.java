/*
 * Passes each SearchChannelBundle it receives to NetworkChannelActivity.handleSearchResult; the
 * value is cast first, so any other type throws ClassCastException before the activity is called.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import io.reactivex.functions.Consumer;

public final class SearchBundleConsumer implements Consumer {
    private final NetworkChannelActivity activity;

    public SearchBundleConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.activity.handleSearchResult((SearchChannelBundle) obj);
    }
}
