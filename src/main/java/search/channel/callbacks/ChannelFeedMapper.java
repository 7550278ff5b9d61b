/*
 * An RxJava mapping step that pairs a fixed RSS URL, captured at construction, with each emitted
 * Long and returns whatever the fragment's fetchChannelByRss builds from the two.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ChannelFeedMapper implements io.reactivex.functions.Function {
    private final SearchChannelsFragment fragment;
    private final String rssUrl;

    public ChannelFeedMapper(SearchChannelsFragment searchChannelsFragment, String str) {
        this.fragment = searchChannelsFragment;
        this.rssUrl = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.fragment.fetchChannelByRss(this.rssUrl, (Long) obj);
    }
}
