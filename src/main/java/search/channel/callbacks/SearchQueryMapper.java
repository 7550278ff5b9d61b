/*
 * An RxJava mapping step that turns each search string into whatever the fragment's
 * delayedSearchRequest returns for it, so a stream of queries becomes a stream of requests.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class SearchQueryMapper implements io.reactivex.functions.Function {
    private final SearchChannelsFragment fragment;

    public SearchQueryMapper(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.fragment.delayedSearchRequest((String) obj);
    }
}
