/*
 * An RxJava mapping step that passes each emitted string to the fragment's importRssUrl and emits
 * whatever that call returns.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class SearchTextMapper implements io.reactivex.functions.Function {
    private final SearchChannelsFragment fragment;

    public SearchTextMapper(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.fragment.importRssUrl((String) obj);
    }
}
