/*
 * Adapts MediaBrowseHelper.sendSearchChannels to an RxJava Consumer, capturing the callback,
 * parent id and resources and forwarding each emitted SearchChannelRecommendBundle.
 */
package k.a.a.a.a.browse;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;

public final class SearchRecommendConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final MediaBrowseHelper.ResultCallback callback;
    private final String channelId;
    private final Resources resources;

    public SearchRecommendConsumer(MediaBrowseHelper mediaBrowseHelper, MediaBrowseHelper.ResultCallback resultCallback, String str, Resources resources) {
        this.helper = mediaBrowseHelper;
        this.callback = resultCallback;
        this.channelId = str;
        this.resources = resources;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Only the bundle's recommend list becomes browsable items, capped by the remote list
        // size.
        this.helper.sendSearchChannels(this.callback, this.channelId, this.resources, (SearchChannelRecommendBundle) obj);
    }
}
