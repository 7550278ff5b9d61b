/*
 * Adapts MediaBrowseHelper.sendCategoryChannels to an RxJava Consumer, capturing the callback,
 * parent id and resources once and forwarding each emitted CategoryChannelBundle with them.
 */
package k.a.a.a.a.browse;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;

public final class CategoryChannelConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final MediaBrowseHelper.ResultCallback callback;
    private final String channelId;
    private final Resources resources;

    public CategoryChannelConsumer(MediaBrowseHelper mediaBrowseHelper, MediaBrowseHelper.ResultCallback resultCallback, String str, Resources resources) {
        this.helper = mediaBrowseHelper;
        this.callback = resultCallback;
        this.channelId = str;
        this.resources = resources;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Each emission produces one callback answer; with a null callback the helper skips
        // building the items.
        this.helper.sendCategoryChannels(this.callback, this.channelId, this.resources, (CategoryChannelBundle) obj);
    }
}
